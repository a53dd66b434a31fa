/*
 * Value holder for app, project and message ids plus a push URL, fixed once built because only
 * getters exist. Constructor arguments come in aid, pid, mid order, not field order.
 */
package app.push.core2;

public class PushConfig {
    private int projectId;
    private int messageId;
    private int appId;
    private String pushUrl;

    public PushConfig(int aid, int pid, int mid, String url) {
        this.appId = aid;
        this.projectId = pid;
        this.messageId = mid;
        this.pushUrl = url;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getAppId() {
        return appId;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
