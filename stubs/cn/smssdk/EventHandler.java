// Stand-in for Mob's SMSSDK EventHandler (cn.smssdk): the callback the app overrides; called on a background thread.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
