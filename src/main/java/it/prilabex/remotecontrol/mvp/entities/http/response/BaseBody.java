/*
 * Wraps each service reply as an integer ErrorCode plus a typed Result, where code 0 means
 * success. The static helpers inspect a Retrofit Response in different ways. error() builds a
 * HeaterCommunicationError, even from a non-2xx error body. data() returns the result or throws on
 * a nonzero code. dataResilient() returns the result whatever the code, and success() requires
 * both HTTP success and code 0.
 */
package it.prilabex.remotecontrol.mvp.entities.http.response;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.prilabex.remotecontrol.exceptions.HeaterCommunicationError;

import java.io.IOException;

import retrofit2.Response;

public class BaseBody<T> {
	@Expose
	@SerializedName("ErrorCode")
	private int errorCode;
	@Expose
	@SerializedName("Result")
	private T result;

	@Nullable
	public static HeaterCommunicationError error(Response<BaseBody> response) {
		// On a non-2xx reply Retrofit leaves body() null and puts the payload in errorBody. So an
		// HTTP error carrying ErrorCode 5 still yields an error object here.
		BaseBody body = response.body() == null ? fromErrorBody(response) : response.body();
		if (body == null) return null;
		if (body.getErrorCode() == 0) return null;
		return new HeaterCommunicationError(body);
	}

	/**
	 * Parsed as a raw BaseBody, so Result is not read as any specific type. No error body gives
	 * null; a read failure or a body that is not JSON is logged and gives null.
	 */
	@Nullable
	private static BaseBody fromErrorBody(Response response) {
		if (response.errorBody() == null) return null;
		try {
			String errorBody = response.errorBody().string();
			return new Gson().fromJson(errorBody, BaseBody.class);
		} catch (IOException | JsonParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Nullable
	public static <D> D data(Response<BaseBody<D>> response) throws HeaterCommunicationError {
		// A non-2xx reply or an empty body gives null instead of throwing. Only a parsed body with
		// a nonzero code, for example 3, throws.
		if (!response.isSuccessful()) return null;
		BaseBody<D> body = response.body();
		if (body == null) return null;
		if (!body.isSuccess()) throw new HeaterCommunicationError(body);
		return body.data();
	}

	@Nullable
	public static <D> D dataResilient(Response<BaseBody<D>> response) {
		if (!response.isSuccessful()) return null;
		BaseBody<D> body = response.body();
		if (body == null) return null;
		return body.data();
	}

	public static boolean success(Response<BaseBody> response) {
		if (!response.isSuccessful()) return false;
		BaseBody body = response.body();
		return body != null && body.isSuccess();
	}

	public int code() {
		return errorCode;
	}

	public T data() {
		return result;
	}

	public boolean isSuccess() {
		return code() == 0;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
