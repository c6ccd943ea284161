/*
 * Read-only holder for the ad dialog settings: an on switch, an image address and the link it
 * opens. The fields have getters only.
 */
package cn.gd23.password.Base;

/**
 * app/ad_dialog.json: {"isOpen":true,"imgeurl":"...","url":"..."}
 */
public class AdSpBean {
    private boolean isOpen;
    private String imgeurl;
    private String url;

    public boolean isIsOpen() {
        return isOpen;
    }

    public String getImgeurl() {
        return imgeurl;
    }

    public String getUrl() {
        return url;
    }
}
