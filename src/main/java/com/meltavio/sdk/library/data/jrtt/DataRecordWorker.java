/*
 * Holds one lazily created DataRecordWorker, made under a class lock with double-checked locking;
 * it has no other behavior.
 */
package com.meltavio.sdk.library.data.jrtt;

public class DataRecordWorker {
	private DataRecordWorker() {

	}

	private static volatile DataRecordWorker instance;

	public static DataRecordWorker getInstance() {
		if (instance == null) {
			synchronized (DataRecordWorker.class) {
				if (instance == null) {
					instance = new DataRecordWorker();
				}
			}
		}
		return instance;
	}

}
