package com.ralmedex.chahot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Sale gear offered on the match page: whether to show it and its remaining seconds. */
public class MatchOnSaleResult implements Parcelable {
    private boolean show;
    private long limitTime;

    public boolean getShow() { return show; }
    public long getLimitTime() { return limitTime; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeLong(limitTime);
    }

    public static final Creator<MatchOnSaleResult> CREATOR = new Creator<MatchOnSaleResult>() {
        @Override
        public MatchOnSaleResult createFromParcel(Parcel in) {
            MatchOnSaleResult r = new MatchOnSaleResult();
            r.show = in.readByte() != 0;
            r.limitTime = in.readLong();
            return r;
        }

        @Override
        public MatchOnSaleResult[] newArray(int size) { return new MatchOnSaleResult[size]; }
    };
}
