package org.bukkit.block;

/** Stand-in for the Bukkit API: a copy of a block's data, written back by update(). */
public class BlockState {

	final Block block;
	private byte rawData;

	BlockState(Block block) {
		this.block = block;
		rawData = block.data;
	}

	public void setRawData(byte data) {
		rawData = data;
	}

	public boolean update() {
		block.data = rawData;
		return true;
	}
}
