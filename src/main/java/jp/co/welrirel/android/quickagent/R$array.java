package jp.co.welrirel.android.quickagent;

/**
 * Array resource ids; each value must match the packaged resource table.
 */
public final class R$array {
        public static final int CopyTime_Item_String_List              = 0x7f050000;
        public static final int CopyTime_Item_Time_List                = 0x7f050001;
    }
