/*
 * Reads and writes a parcel as a run of blocks, each starting with an int size and an int key,
 * where the size counts bytes from the block's start with its own header included. writeKey
 * back-fills the previous block's size when a new key starts. seekKey hops from block to block by
 * size until the key is found. openNested makes a child section over the current block with a
 * deeper indent prefix.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends ParcelBase {

	public final Parcel parcel;
	public final int start;
	public final int end;
	public final String prefix;
	public int position;
	public final SparseIntArray blockStarts = new SparseIntArray();
	public int openBlockKey = -1;
	public int lastKey = -1;

	public ParcelSection(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
		      new ParcelSlot(0), new ParcelSlot(0), new ParcelSlot(0));
	}

	public ParcelSection(Parcel parcel, int start, int end, String prefix,
	                     ParcelSlot slot1, ParcelSlot slot2, ParcelSlot slot3) {
		super(slot1, slot2, slot3);
		this.parcel = parcel;
		this.start = start;
		this.end = end;
		this.position = start;
		this.prefix = prefix;
	}

	@Override
	public ParcelSection openNested() {
		int position = parcel.dataPosition();
		// Before any block has been walked the child spans to this section's end; after seekKey it
		// ends where the found block ends.
		int nestedEnd = this.position == start ? end : this.position;
		return new ParcelSection(parcel, position, nestedEnd, prefix + "  ", slot1, slot2, slot3);
	}

	// Walks the length-prefixed blocks until the one with the given key is reached
	@Override
	public boolean seekKey(int key) {
		while (this.position < end) {
			if (lastKey == key)
				return true;
			if (String.valueOf(lastKey).compareTo(String.valueOf(key)) > 0)
				return false;
			var size = 0;
			parcel.setDataPosition(this.position);
			size = parcel.readInt();
			lastKey = parcel.readInt();
			this.position += size;
		}
		return lastKey == key;
	}

	// Writes the length of the open block, then starts a new block for the key
	@Override
	public void writeKey(int key) {
		// Example: a block opened at 100 whose data runs to 140 gets 40 written over its zero
		// placeholder at 100.
		if (openBlockKey >= 0) {
			var blockStart = blockStarts.get(openBlockKey);
			var position = parcel.dataPosition();
			parcel.setDataPosition(blockStart);
			parcel.writeInt(position - blockStart);
			parcel.setDataPosition(position);
		}
		openBlockKey = key;
		blockStarts.put(key, parcel.dataPosition());
		parcel.writeInt(0);
		parcel.writeInt(key);
	}
}
