/*
 * Builds a request of type T and reports the URL it targets.
 */
package com.peltabex.netcare.host.requests;

public interface RequestBuilder<T> {

    public T buildRequest();

    public String getUrl();

}
