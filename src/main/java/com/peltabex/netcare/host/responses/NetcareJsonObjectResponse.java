/*
 * An empty class: it declares no fields, constructors or methods at all.
 */
package com.peltabex.netcare.host.responses;

public class NetcareJsonObjectResponse {
}
