/*
 * Holds a user's id, name and avatar URL, fixed after construction, with JSON and string forms and
 * equality over all three fields. The id is stored as userSupa, which is also the key toJson
 * writes.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UserInfo {

    private String userSupa;
    private String userName;
    private String avatarUrl;


    public UserInfo(String userId, String userName, String avatarUrl) {
        this.userSupa = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;

    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserSupa() {
        return this.userSupa;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }


    public final String toJson() {
        // Each call builds a fresh JSONObject with the keys userSupa, userName and avatarUrl and
        // returns its compact text.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userSupa", this.userSupa);
            jsonObject.put("userName", this.userName);
            jsonObject.put("avatarUrl", this.avatarUrl);
            String jsonString = jsonObject.toString();
            return jsonString;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; rethrow passes it to the caller
            // unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserInfo)) {
            return false;
        } else {
            UserInfo other = (UserInfo) obj;
            // Intrinsics.areEqual is null-safe, so two null fields count as equal.
            if (!Intrinsics.areEqual(this.userSupa, other.userSupa)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userName, other.userName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int userSupaHash = this.userSupa.hashCode();
        int userNameHash = this.userName.hashCode();
        int avatarUrlHash = this.avatarUrl == null ? 0 : this.avatarUrl.hashCode();
        // For example, userSupa "a" (hash 97), userName "b" (98) and a null avatarUrl (0) give
        // (97*31+98)*31+0 = 96255.
        return (userSupaHash * 31 + userNameHash) * 31 + avatarUrlHash;
    }

    @Override
    public String toString() {
        return "UserInfo(userSupa=" + this.userSupa + ", userName=" + this.userName + ", avatarUrl=" + this.avatarUrl + ")";
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast do nothing at runtime; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
