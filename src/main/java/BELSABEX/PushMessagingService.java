package BELSABEX;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.core2.MessageDispatcher;

public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void MellaVel(String token) {
        MessageDispatcher.handleNewToken(token);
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
    public void i8(@NonNull String msgId) {
        super.i8(msgId);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MessageDispatcher.handleRemoteMessage(remoteMessage);
    }
}
