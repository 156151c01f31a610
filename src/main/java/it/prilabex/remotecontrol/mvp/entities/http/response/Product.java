/*
 * Holds one product as the service describes it in JSON: a display name, an article code and a
 * numeric id, filled by Gson through the @SerializedName keys.
 */
package it.prilabex.remotecontrol.mvp.entities.http.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

	@Expose
	@SerializedName("ProductName")
	private String productName;
	@Expose
	@SerializedName("CodArt")
	private String codArt;
	/**
	 * HeaterCreator.setProduct copies this id, and uses -1 when it is given no product.
	 */
	@Expose
	@SerializedName("ProductId")
	private long id;

	public Product(String productName, String codArt, long id) {
		this.productName = productName;
		this.codArt = codArt;
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCodArt() {
		return codArt;
	}

	public void setCodArt(String codArt) {
		this.codArt = codArt;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
