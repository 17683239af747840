/*
 * Checks that 10000 successive snowflake IDs strictly increase and carry the machine and
 * datacenter ids set in system properties.
 */
package org.norvotec.module.common.uuid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SnowFlakeTest {

    @Test
    void idsIncreaseAndCarryConfiguredMachineAndDatacenter() {
        System.setProperty("snowflake.machineId", "7");
        System.setProperty("snowflake.datacenterId", "19");
        long last = -1L;
        for (int i = 0; i < 10000; i++) {
            long id = SnowFlake.getInstance().nextId();
            assertTrue(id > last);
            // The machine id sits in the 5 bits above the low 12, and the datacenter id in the
            // next 5; 7 and 19 both fit in 5 bits.
            assertEquals(7L, (id >> 12) & 31);
            assertEquals(19L, (id >> 17) & 31);
            last = id;
        }
    }
}
