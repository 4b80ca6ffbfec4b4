/*
 * Serializable holder of five public String fields describing a device, with no methods of its
 * own.
 */
package af.farsroute.farsrouteict.Models;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String serial;
    public String device;
    public String os_version;
    public String app_version;
    public String regid;
}
