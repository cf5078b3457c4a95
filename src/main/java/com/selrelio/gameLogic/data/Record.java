package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Saved state of one object. read and write must use the same field order; updateData recomputes
 * the values derived from the saved ones.
 */
public interface Record {

	void read(DataInputStream in) throws IOException;

	void write(DataOutputStream out) throws IOException;

	void updateData();
}
