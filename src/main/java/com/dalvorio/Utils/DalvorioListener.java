package com.dalvorio.Utils;

/**
 * Receives the result of a request: status is one of Dalvorio's DALVORIO_* codes and
 * billing_index the key of the request.
 */
public interface DalvorioListener {
	public void onProcessFinish(int status, String billing_index);
}
