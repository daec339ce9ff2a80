/*
 * Plain holder for a device id and an application id, turned into JSON by DeviceInfo$$Factory.
 */
package cool.peach.model;

public class DeviceInfo {

    public String deviceId;

    public String applicationId;

}
