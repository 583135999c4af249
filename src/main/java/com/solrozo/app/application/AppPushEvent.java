/*
 * Turns a push message's JSON text into a typed event and lets it travel between components as a
 * Parcelable. The string constructor fills each field from its key and leaves it null when the key
 * is absent. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with a length prefix for the id array and -1 marking a null orderId.
 */
package com.solrozo.app.application;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPushEvent implements Parcelable {

	public final static int TYPE_NONE = -1;
	public final static int TYPE_0 = 0;
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;
	public final static int TYPE_3 = 3;
	public final static int TYPE_4 = 4;
	public final static int TYPE_5 = 5;
	public final static int TYPE_6 = 6;
	public final static int TYPE_7 = 7;
	public final static int TYPE_8 = 8;
	public final static int TYPE_9 = 9;
	public final static int TYPE_10 = 10;
	public final static int TYPE_11 = 11;
	public final static int TYPE_12 = 12;
	public final static int TYPE_13 = 13;

	public Integer type;
	public Long userId;
	public long[] attractionIds;
	public String linkUrl;
	public String urlTitle;
	public Long orderId;

	public AppPushEvent(String message) {
		super();
		// Parsing stops at the first JSONException, for example a non-numeric "userId". Fields set
		// before it keep their values and the rest stay null.
		try {
			JSONObject jo = new JSONObject(message);
			if (jo != null) {
				type = jo.has("type") ? jo.getInt("type") : null;
				userId = jo.has("userId") ? jo.getLong("userId") : null;
				if (jo.has("attractionIds")) {
					JSONArray ids = jo.getJSONArray("attractionIds");
					// An empty "attractionIds" array leaves the field null rather than a
					// zero-length array.
					if (ids != null && ids.length() > 0) {
						attractionIds = new long[ids.length()];
						for (int x = 0; x < attractionIds.length; x++) {
							attractionIds[x] = ids.getLong(x);
						}
					}
				}
				linkUrl = jo.has("linkUrl") ? jo.getString("linkUrl") : null;
				urlTitle = jo.has("urlTitle") ? jo.getString("urlTitle") : null;
				orderId = jo.has("orderId") ? jo.getLong("orderId") : null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(type);
		dest.writeValue(userId);
		// The int count lets the reader skip the array entirely when it is 0; writeLongArray then
		// records its own length as well.
		if (attractionIds != null && attractionIds.length != 0) {
			dest.writeInt(attractionIds.length);
			dest.writeLongArray(attractionIds);
		} else {
			dest.writeInt(0);
		}
		dest.writeString(linkUrl);
		dest.writeString(urlTitle);
		if (orderId != null) {
			dest.writeLong(orderId);
		} else {
			dest.writeLong(-1);
		}
	}

	protected AppPushEvent(Parcel in) {
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		int length = in.readInt();
		if (length > 0) {
			this.attractionIds = new long[length];
			in.readLongArray(this.attractionIds);
		}
		this.linkUrl = in.readString();
		this.urlTitle = in.readString();
		this.orderId = in.readLong();
		// The -1 written for a null orderId is turned back into null here; a real orderId of -1
		// comes back as null the same way.
		if (orderId != null && orderId == -1) {
			orderId = null;
		}
	}

	public static final Creator<AppPushEvent> CREATOR = new AppPushEventCreator();
}
