/*
 * A Runnable with a no-argument constructor whose run method does nothing.
 */
package com.quadano.component.thread;

public class SystemUpdateThread implements Runnable {

    public SystemUpdateThread() {}

    public void run() {

    }
}
