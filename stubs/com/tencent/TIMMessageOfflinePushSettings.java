// Stand-in for the Tencent IM SDK (old com.tencent API), which no registry serves: the text a
// push notice would show for a message; the server keeps it with the message (there is no push
// service here).
package com.tencent;

public class TIMMessageOfflinePushSettings {
    private String descr = "";

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr == null ? "" : descr;
    }
}
