/*
 * Firebase messaging service that hands new registration tokens and incoming messages to
 * MessageDispatcher. Its other overrides only call the superclass, so deleted-message, send and
 * destroy events get Firebase's default handling.
 */
package BELSABEX;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.core2.MessageDispatcher;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // The raw token string is forwarded each time Firebase issues or rotates it.
        MessageDispatcher.handleToken(token);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onSendError(@NonNull String msgId, @NonNull Exception exc) {
        super.onSendError(msgId, exc);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageSent(@NonNull String msgId) {
        super.onMessageSent(msgId);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All parsing and handling of the message is left to MessageDispatcher.
        MessageDispatcher.handleRemoteMessage(remoteMessage);
    }
}
