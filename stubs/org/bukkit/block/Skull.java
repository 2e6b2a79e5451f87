package org.bukkit.block;

/** Stand-in for the Bukkit API: the state of a SKULL block, with its owner. */
public class Skull extends BlockState {

	private String owner;

	Skull(Block block) {
		super(block);
		owner = block.owner;
	}

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean update() {
		block.owner = owner;
		return super.update();
	}
}
