package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import rx.Single;

/**
 * Base of the requests that need the Authorization token. RequestFlow hands the token in through
 * request(token), and build() reads it back with auth().
 */
public abstract class Tokenized<R> {
    protected final WebApi.WebService service;
    private String token;

    public Tokenized(WebApi.WebService service) {
        this.service = service;
    }

    protected String auth() {
        return token;
    }

    protected abstract Single<R> build();

    public Single<R> request(String token) {
        this.token = token;
        return build();
    }
}
