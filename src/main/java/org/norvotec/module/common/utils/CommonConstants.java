/*
 * Holds shared default values for paging and for the group and role given at registration.
 */
package org.norvotec.module.common.utils;

public class CommonConstants {

    /**
     * 分页查询条数限制
     */
    public static final Integer PAGE_SIZE = 10;

    /**
     * 系统注册默认分配组
     */
    public static final Integer DEFAULT_USER_GROUP = 1;

    /**
     * 系统注册默认用户角色
     */
    public static final Integer DEFAULT_USER_ROLE = 0;
}
