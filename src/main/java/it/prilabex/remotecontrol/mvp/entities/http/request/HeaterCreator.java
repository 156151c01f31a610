/*
 * Holds the fields gathered for a heater request: name, registration code, serial number, product
 * code, MAC and two colours, plus the product name and id. Each public setter stores its value and
 * then synchronously tells every still-reachable registered listener that the object changed.
 * setProduct fills the three product fields from one Product and notifies once. isValid reports
 * whether the required fields are present. The object can also be passed through a Parcel, which
 * carries the data fields but not the listeners.
 */
package it.prilabex.remotecontrol.mvp.entities.http.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.prilabex.remotecontrol.interfaces.OnCreatorChangedListener;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HeaterCreator implements Parcelable {

	/**
	 * Weak references let a registered listener be garbage-collected without unregistering. This
	 * list is never written to the parcel or restored from it.
	 */
	private List<WeakReference<OnCreatorChangedListener>> listeners = new ArrayList<>();
	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("RegistrationCode")
	private String registrationCode;
	@Expose
	@SerializedName("Serial")
	private String serialNumber;
	@Expose
	@SerializedName("CodArt")
	private String codArt;
	private String productName;
	private long productId;
	private String mac;
	@Expose
	@SerializedName("ColorPrimary")
	private String colorPrimary;
	@Expose
	@SerializedName("ColorAccent")
	private String colorAccent;

	public HeaterCreator() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		publishChange();
	}

	public String getRegistrationCode() {
		return registrationCode;
	}

	public void setRegistrationCode(String registrationCode) {
		this.registrationCode = registrationCode;
		publishChange();
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
		publishChange();
	}

	public String getCodArt() {
		return codArt;
	}

	/**
	 * Private and silent on purpose: setProduct sets codArt, productName and productId together
	 * and then publishes a single change.
	 */
	private void setCodArt(String codArt) {
		this.codArt = codArt;
	}


	public void setProduct(@Nullable Product product) {
		setCodArt(product == null ? null : product.getCodArt());
		setProductName(product != null ? product.getProductName() : null);
		// With a null product both strings become null and the id becomes -1. isValid then returns
		// false, because codArt is null.
		setProductId(product == null ? -1 : product.getId());
		publishChange();
	}


	public String getMac() {
		return mac;
	}


	public void setMac(String mac) {
		this.mac = mac;
		publishChange();
	}

	public String getColorPrimary() {
		return colorPrimary;
	}

	public void setColorPrimary(String colorPrimary) {
		this.colorPrimary = colorPrimary;
		publishChange();

	}

	public String getColorAccent() {
		return colorAccent;
	}

	public void setColorAccent(String colorAccent) {
		this.colorAccent = colorAccent;
		publishChange();
	}

	/**
	 * Each call adds a new reference, so a listener registered twice is notified twice for every
	 * change.
	 */
	public void listenForChanges(OnCreatorChangedListener listener) {
		listeners.add(new WeakReference<>(listener));
	}

	private void publishChange() {
		// Cleared references are skipped but stay in the list. Listeners run on the caller's
		// thread, in the order they were registered.
		for (WeakReference<OnCreatorChangedListener> lsnrRef : listeners) {
			OnCreatorChangedListener listener = lsnrRef.get();
			if (listener != null) {
				listener.onCreatorChanged(this);
			}
		}
	}

	/**
	 * Only these five fields are required, and each just has to be non-null, so an empty string
	 * passes. The colours and the product name and id are optional.
	 */
	public boolean isValid() {
		return name != null
			&& mac != null
			&& registrationCode != null
			&& serialNumber != null
			&& codArt != null;
	}

	private void setProductName(String productName) {
		this.productName = productName;
	}

	private void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public long getProductId() {
		return productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.registrationCode);
		dest.writeString(this.serialNumber);
		dest.writeString(this.codArt);
		dest.writeString(this.productName);
		dest.writeLong(this.productId);
		dest.writeString(this.mac);
		dest.writeString(this.colorPrimary);
		dest.writeString(this.colorAccent);
	}

	protected HeaterCreator(Parcel in) {
		this.name = in.readString();
		this.registrationCode = in.readString();
		this.serialNumber = in.readString();
		this.codArt = in.readString();
		this.productName = in.readString();
		this.productId = in.readLong();
		this.mac = in.readString();
		this.colorPrimary = in.readString();
		this.colorAccent = in.readString();
		// A copy rebuilt from a Parcel starts with no listeners, so observers must call
		// listenForChanges again.
		this.listeners = new ArrayList<>();
	}

	public static final Parcelable.Creator<HeaterCreator> CREATOR = new Parcelable.Creator<HeaterCreator>() {
		@Override
		public HeaterCreator createFromParcel(Parcel source) {
			return new HeaterCreator(source);
		}

		@Override
		public HeaterCreator[] newArray(int size) {
			return new HeaterCreator[size];
		}
	};
}
