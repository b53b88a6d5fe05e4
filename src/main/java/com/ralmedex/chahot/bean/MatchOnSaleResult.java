/*
 * Parcelable sale offer for the match page. Its fields are private with getters only, and
 * createFromParcel assigns them directly.
 */
package com.ralmedex.chahot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Sale gear offered on the match page: whether to show it, its remaining seconds and the gear ([id], [token] coins for [price]). */
public class MatchOnSaleResult implements Parcelable {
    private boolean show;
    private long limitTime;
    private String id;
    private String price;
    private int token;

    public boolean getShow() { return show; }
    public long getLimitTime() { return limitTime; }
    public String getId() { return id; }
    public String getPrice() { return price; }
    public int getToken() { return token; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes as one byte, 1 or 0. createFromParcel treats any nonzero byte as true.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeLong(limitTime);
        dest.writeString(id);
        dest.writeString(price);
        dest.writeInt(token);
    }

    /**
     * Android finds this public static final CREATOR field by name when unparcelling.
     */
    public static final Creator<MatchOnSaleResult> CREATOR = new Creator<MatchOnSaleResult>() {
        @Override
        public MatchOnSaleResult createFromParcel(Parcel in) {
            // Reads mirror writeToParcel's order: show, limitTime, id, price, token.
            MatchOnSaleResult r = new MatchOnSaleResult();
            r.show = in.readByte() != 0;
            r.limitTime = in.readLong();
            r.id = in.readString();
            r.price = in.readString();
            r.token = in.readInt();
            return r;
        }

        @Override
        public MatchOnSaleResult[] newArray(int size) { return new MatchOnSaleResult[size]; }
    };
}
