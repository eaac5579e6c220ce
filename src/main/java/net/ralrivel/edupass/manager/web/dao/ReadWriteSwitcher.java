/*
 * Keeps a per-thread flag choosing the read or write database. switchRead picks read only when no
 * Spring transaction synchronization is active, switchWrite forces write, and isReadOnly reports
 * read only for an explicit true.
 */
package net.ralrivel.edupass.manager.web.dao;

import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 类描述：动态读写库 切换
 */
public class ReadWriteSwitcher {
    /**
     * 持有ThreadLocal对象，保证多条线程同时工作时值是正确的
     */
    private static final ThreadLocal<Boolean> readHolder = new ThreadLocal<Boolean>();

    /**
     * 切换读库
     */
    public static void switchRead() {
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            readHolder.set(false);
        } else {
            readHolder.set(true);
        }
    }

    /**
     * 切换写库
     */
    public static void switchWrite() {
        readHolder.set(false);
    }

    /**
     * 判断是否要读库
     *
     * @return 是否使用读库
     */
    public static boolean isReadOnly() {
        boolean result = false;
        // A thread that never called either switch has null here and is treated as write.
        if (readHolder.get() != null && readHolder.get().equals(true)) {
            result = true;
        }
        return result;
    }
}
