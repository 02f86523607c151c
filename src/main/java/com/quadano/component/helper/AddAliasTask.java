/*
 * Binds the alias to the push agent under the alias type "duowen". PushRegisterCallback runs this
 * on a new thread, and any exception from addAlias is printed and dropped.
 */
package com.quadano.component.helper;

import com.umeng.message.PushAgent;

class AddAliasTask implements Runnable {
    final PushRegisterCallback owner;
    private final PushAgent pushAgent;
    private final String alias;


    AddAliasTask(PushRegisterCallback owner, PushAgent pushAgent, String alias) {
        this.owner = owner;
        this.pushAgent = pushAgent;
        this.alias = alias;
    }

    @Override
    public void run() {
        try {
            pushAgent.addAlias(alias, "duowen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
