/*
 * Reads the snowflake machine and datacenter ids from JVM system properties on each call.
 */
package org.norvotec.module.common.config;

/**
 * SnowFlake配置，从系统属性读取机器标识与数据中心
 */
public class SnowFlakeConfig {

    /**
     * 机器标识，系统属性 snowflake.machineId，未设置时为0
     */
    public static long getMachineId() {
        // Long.getLong falls back to 0 when the property is missing or cannot be parsed.
        return Long.getLong("snowflake.machineId", 0L);
    }

    /**
     * 数据中心，系统属性 snowflake.datacenterId，未设置时为0
     */
    public static long getDatacenterId() {
        return Long.getLong("snowflake.datacenterId", 0L);
    }
}
