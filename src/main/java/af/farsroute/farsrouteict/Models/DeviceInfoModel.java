/*
 * Mutable per-device record holding IP, MAC, vendor name, last-seen text, upload and download
 * ints, a queue flag and queue id, and a long update time, with compareTo ordering records by
 * download from largest to smallest.
 */
package af.farsroute.farsrouteict.Models;

public class DeviceInfoModel implements Comparable<DeviceInfoModel>{
    private String deviceIp;
    private String deviceMac;
    private String deviceVendorName;
    private String lastSeen;
    private int upload;
    private int download;
    /**
     * The boolean is read through isQueued() and written through setQueued(), the JavaBeans getter
     * and setter pair for a property named queued.
     */
    private boolean isQueued;
    private long lastUpdateDate;
    private String queueID;

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID(String queueID) {
        this.queueID = queueID;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public boolean isQueued() {
        return isQueued;
    }

    public void setQueued(boolean queued) {
        isQueued = queued;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceVendorName() {
        return deviceVendorName;
    }

    public void setDeviceVendorName(String deviceVendorName) {
        this.deviceVendorName = deviceVendorName;
    }

    /**
     * lastUpdateDate and queueID are left out, so two models that differ only in those fields
     * print the same text.
     */
    @Override
    public String toString() {
        return "DeviceInfoModel{" +
                "deviceIp='" + deviceIp + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceVendorName='" + deviceVendorName + '\'' +
                ", lastSeen='" + lastSeen + '\'' +
                ", isQueued=" + isQueued +
                ", upload=" + upload +
                ", download=" + download +
                '}';
    }

    /**
     * Sorts by download in descending order by returning the other model's download minus this
     * one's: with o.download 500 and this.download 200 it returns 300, so this model sorts after
     * o, and equal downloads return 0, so a stable sort such as Collections.sort keeps their input
     * order.
     */
    @Override
    public int compareTo(DeviceInfoModel o) {
        return o.getDownload() - this.download;
    }
}
