/*
 * Generates 64-bit long ids from the milliseconds elapsed since START_STMP, a datacenter id, a
 * machine id and a per-millisecond sequence. getInstance returns one shared generator, created on
 * first use with ids from SnowFlakeConfig. nextId is synchronized so that the sequence and
 * lastStmp it reads and updates stay consistent across threads.
 */
package org.norvotec.module.common.uuid;

import org.norvotec.module.common.config.SnowFlakeConfig;

public class SnowFlake {

    /**
     * 起始的时间戳
     */
    private static final long START_STMP = 1480166465631L;
    /**
     * 每一部分占用的位数
     */
    private static final long SEQUENCE_BIT = 12; //序列号占用的位数
    private static final long MACHINE_BIT = 5;   //机器标识占用的位数
    private static final long DATACENTER_BIT = 5;//数据中心占用的位数
    /**
     * 每一部分的最大值
     */
    private static final long MAX_SEQUENCE = -1L ^ (-1L << SEQUENCE_BIT);
    private static final long MAX_MACHINE_NUM = -1L ^ (-1L << MACHINE_BIT);
    private static final long MAX_DATACENTER_NUM = -1L ^ (-1L << DATACENTER_BIT);
    /**
     * 每一部分向左的位移
     */
    private static final long MACHINE_LEFT = SEQUENCE_BIT;
    private static final long DATACENTER_LEFT = SEQUENCE_BIT + MACHINE_BIT;
    /**
     * The timestamp offset starts at bit 22, above the 5 datacenter bits at 17, the 5 machine bits
     * at 12 and the 12 sequence bits at 0.
     */
    private static final long TIMESTMP_LEFT = DATACENTER_LEFT + DATACENTER_BIT;
    private final long machineId;     //机器标识
    private final long datacenterId;   //数据中心
    private long sequence = 0L; //序列号
    private long lastStmp = -1L;//上一次时间戳

    /**
     * 获取单例的SnowFlake对象
     */
    public static SnowFlake getInstance() {
        return SnowFlakeInstance.snowFlake;
    }

    private static class SnowFlakeInstance {
        /**
         * Kept in a nested holder class so the config is read and the instance built only when
         * getInstance first runs.
         */
        private static SnowFlake snowFlake = new SnowFlake(SnowFlakeConfig.getMachineId(), SnowFlakeConfig.getDatacenterId());
    }

    private SnowFlake(long machineId, long datacenterId) {
        // Ids outside 0 to 31 would spill into the neighbouring bit fields, so they are refused
        // here.
        if (datacenterId > MAX_DATACENTER_NUM || datacenterId < 0) {
            throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", MAX_DATACENTER_NUM));
        }
        if (machineId > MAX_MACHINE_NUM || machineId < 0) {
            throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", MAX_MACHINE_NUM));
        }
        this.machineId = machineId;
        this.datacenterId = datacenterId;
    }

    /**
     * 产生下一个ID
     */
    public synchronized long nextId() {
        long currStmp = currStmp();
        if (currStmp < lastStmp) {
            throw new RuntimeException(String.format("Clock moved backwards.  Refusing to generate id for %d milliseconds", lastStmp - currStmp));
        }

        // Within one millisecond up to 4096 ids share a timestamp; the 4097th wraps the sequence
        // to 0 and waits for the next millisecond, then uses sequence 0 there.
        if (currStmp == lastStmp) {
            //相同毫秒内，序列号自增
            sequence = (sequence + 1) & MAX_SEQUENCE;
            //同一毫秒的序列数已经达到最大
            if (sequence == 0L) {
                currStmp = getNextMill();
            }
        } else {
            //不同毫秒内，序列号置为0
            sequence = 0L;
        }

        lastStmp = currStmp;

        // For example datacenter 1, machine 2 and sequence 3 at offset t give t << 22 | 1 << 17 |
        // 2 << 12 | 3.
        return (currStmp - START_STMP) << TIMESTMP_LEFT //时间戳部分
                | datacenterId << DATACENTER_LEFT       //数据中心部分
                | machineId << MACHINE_LEFT             //机器标识部分
                | sequence;                             //序列号部分
    }

    private long getNextMill() {
        long currStmp = currStmp();
        while (currStmp <= lastStmp) {
            currStmp = currStmp();
        }
        return currStmp;
    }

    private long currStmp() {
        return System.currentTimeMillis();
    }
}
