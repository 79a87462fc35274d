/*
 * Plain fields that XStream fills from an NFC payload; SendPhote reads Id and Key.
 */
package jp.co.welrirel.android.quickagent;

public class SoftAPRecord {
    public String Id;
    public String MacAddress;
    public int OneTimeMode;
    public String Key;
    public boolean Meeting;
    public boolean Master;
    public byte[] Iv;
}
