/*
 * Public-field holder for a station's city, address, carrier, mobile, receiver and two time
 * strings, with a readable dump in toString.
 */
package com.ixtevel.kon.manager.entity;

public class ParamsStation {
    public String city;
    public String address;
    public String carrier;
    public String mobile;
    public String receiver;
    public String arrival_time;
    public String delivery_time;

    @Override
    public String toString() {
        // Writes each field as 'name'=>'value' without escaping, so city A with the rest null
        // gives ['city'=>'A', 'address'=>'null', ...].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("'city'=>'" + city + "'");
        sb.append(", 'address'=>'" + address + "'");
        sb.append(", 'carrier'=>'" + carrier + "'");
        sb.append(", 'mobile'=>'" + mobile + "'");
        sb.append(", 'receiver'=>'" + receiver + "'");
        sb.append(", 'arrival_time'=>'" + arrival_time + "'");
        sb.append(", 'delivery_time'=>'" + delivery_time + "'");
        sb.append("]");
        return sb.toString();
    }
}
