package app.device;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): a notification
 * for a discovery listener, handed the listener through execute.
 */
public abstract class DeviceTask {
    public final Object owner;

    public DeviceTask(Object owner) {
        this.owner = owner;
    }

    public abstract void execute(Object listener);
}
