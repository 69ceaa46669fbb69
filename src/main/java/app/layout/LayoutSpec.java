/*
 * Holds a fixed table of 48 layout specifications. Each one pairs an outer width and height with a
 * data region size and a block grouping that sets how codewords are split. The constructor works
 * out capacity from the group's shared ecc count and each block spec's count and data size.
 * Capacity is therefore fixed at creation and always matches blocks. Every field is public and
 * final, and the whole table is built when the class is first loaded.
 */
package app.layout;

import app.blocks.BlockGroup;
import app.codewords.BlockSpec;

/**
 * 规格表：编号、尺寸、数据区尺寸与分块信息
 */
public final class LayoutSpec {

  /**
   * Entries 1 to 24 are square, growing from 10 to 144. Entries 25 to 48 are rectangles whose
   * width, the second argument, is smaller than their height. Each entry's index equals its array
   * position plus one. Entry 24 is the only one whose BlockGroup takes two BlockSpec values
   * after its number instead of one.
   */
  public static final LayoutSpec[] SPECS = {
      new LayoutSpec(1, 10, 10, 8, 8, new BlockGroup(5, new BlockSpec(1, 3, 1))),
      new LayoutSpec(2, 12, 12, 10, 10, new BlockGroup(7, new BlockSpec(1, 5, 1))),
      new LayoutSpec(3, 14, 14, 12, 12, new BlockGroup(10, new BlockSpec(1, 8, 1))),
      new LayoutSpec(4, 16, 16, 14, 14, new BlockGroup(12, new BlockSpec(1, 12, 1))),
      new LayoutSpec(5, 18, 18, 16, 16, new BlockGroup(14, new BlockSpec(1, 18, 1))),
      new LayoutSpec(6, 20, 20, 18, 18, new BlockGroup(18, new BlockSpec(1, 22, 1))),
      new LayoutSpec(7, 22, 22, 20, 20, new BlockGroup(20, new BlockSpec(1, 30, 1))),
      new LayoutSpec(8, 24, 24, 22, 22, new BlockGroup(24, new BlockSpec(1, 36, 1))),
      new LayoutSpec(9, 26, 26, 24, 24, new BlockGroup(28, new BlockSpec(1, 44, 1))),
      new LayoutSpec(10, 32, 32, 14, 14, new BlockGroup(36, new BlockSpec(1, 62, 1))),
      new LayoutSpec(11, 36, 36, 16, 16, new BlockGroup(42, new BlockSpec(1, 86, 1))),
      new LayoutSpec(12, 40, 40, 18, 18, new BlockGroup(48, new BlockSpec(1, 114, 1))),
      new LayoutSpec(13, 44, 44, 20, 20, new BlockGroup(56, new BlockSpec(1, 144, 1))),
      new LayoutSpec(14, 48, 48, 22, 22, new BlockGroup(68, new BlockSpec(1, 174, 1))),
      new LayoutSpec(15, 52, 52, 24, 24, new BlockGroup(42, new BlockSpec(2, 102, 1))),
      new LayoutSpec(16, 64, 64, 14, 14, new BlockGroup(56, new BlockSpec(2, 140, 1))),
      new LayoutSpec(17, 72, 72, 16, 16, new BlockGroup(36, new BlockSpec(4, 92, 1))),
      new LayoutSpec(18, 80, 80, 18, 18, new BlockGroup(48, new BlockSpec(4, 114, 1))),
      new LayoutSpec(19, 88, 88, 20, 20, new BlockGroup(56, new BlockSpec(4, 144, 1))),
      new LayoutSpec(20, 96, 96, 22, 22, new BlockGroup(68, new BlockSpec(4, 174, 1))),
      new LayoutSpec(21, 104, 104, 24, 24, new BlockGroup(56, new BlockSpec(6, 136, 1))),
      new LayoutSpec(22, 120, 120, 18, 18, new BlockGroup(68, new BlockSpec(6, 175, 1))),
      new LayoutSpec(23, 132, 132, 20, 20, new BlockGroup(62, new BlockSpec(8, 163, 1))),
      new LayoutSpec(24, 144, 144, 22, 22,
          new BlockGroup(62, new BlockSpec(8, 156, 1), new BlockSpec(2, 155, 1))),
      new LayoutSpec(25, 8, 18, 6, 16, new BlockGroup(7, new BlockSpec(1, 5, 1))),
      new LayoutSpec(26, 8, 32, 6, 14, new BlockGroup(11, new BlockSpec(1, 10, 1))),
      new LayoutSpec(27, 12, 26, 10, 24, new BlockGroup(14, new BlockSpec(1, 16, 1))),
      new LayoutSpec(28, 12, 36, 10, 16, new BlockGroup(18, new BlockSpec(1, 22, 1))),
      new LayoutSpec(29, 16, 36, 14, 16, new BlockGroup(24, new BlockSpec(1, 32, 1))),
      new LayoutSpec(30, 16, 48, 14, 22, new BlockGroup(28, new BlockSpec(1, 49, 1))),
      new LayoutSpec(31, 8, 48, 6, 22, new BlockGroup(15, new BlockSpec(1, 18, 1))),
      new LayoutSpec(32, 8, 64, 6, 14, new BlockGroup(18, new BlockSpec(1, 24, 1))),
      new LayoutSpec(33, 8, 80, 6, 18, new BlockGroup(22, new BlockSpec(1, 32, 1))),
      new LayoutSpec(34, 8, 96, 6, 22, new BlockGroup(28, new BlockSpec(1, 38, 1))),
      new LayoutSpec(35, 8, 120, 6, 18, new BlockGroup(32, new BlockSpec(1, 49, 1))),
      new LayoutSpec(36, 8, 144, 6, 22, new BlockGroup(36, new BlockSpec(1, 63, 1))),
      new LayoutSpec(37, 12, 64, 10, 14, new BlockGroup(27, new BlockSpec(1, 43, 1))),
      new LayoutSpec(38, 12, 88, 10, 20, new BlockGroup(36, new BlockSpec(1, 64, 1))),
      new LayoutSpec(39, 16, 64, 14, 14, new BlockGroup(36, new BlockSpec(1, 62, 1))),
      new LayoutSpec(40, 20, 36, 18, 16, new BlockGroup(28, new BlockSpec(1, 44, 1))),
      new LayoutSpec(41, 20, 44, 18, 20, new BlockGroup(34, new BlockSpec(1, 56, 1))),
      new LayoutSpec(42, 20, 64, 18, 14, new BlockGroup(42, new BlockSpec(1, 84, 1))),
      new LayoutSpec(43, 22, 48, 20, 22, new BlockGroup(38, new BlockSpec(1, 72, 1))),
      new LayoutSpec(44, 24, 48, 22, 22, new BlockGroup(41, new BlockSpec(1, 80, 1))),
      new LayoutSpec(45, 24, 64, 22, 14, new BlockGroup(46, new BlockSpec(1, 108, 1))),
      new LayoutSpec(46, 26, 40, 24, 18, new BlockGroup(38, new BlockSpec(1, 70, 1))),
      new LayoutSpec(47, 26, 48, 24, 22, new BlockGroup(42, new BlockSpec(1, 90, 1))),
      new LayoutSpec(48, 26, 64, 24, 14, new BlockGroup(50, new BlockSpec(1, 118, 1))),
  };

  /**
   * Matches the entry's position in SPECS plus one, and toString returns it.
   */
  public final int index;
  public final int height;
  public final BlockGroup blocks;
  public final int width;
  public final int dataWidth;
  public final int dataHeight;
  /**
   * Total codeword count over every block, worked out once in the constructor.
   */
  public final int capacity;

  /**
   * Width comes before height here, unlike the field declaration order, so swapping the two
   * arguments would silently swap a rectangle's sides.
   */
  public LayoutSpec(int index, int width, int height, int dataWidth, int dataHeight,
      BlockGroup blocks) {
    this.index = index;
    this.width = width;
    this.height = height;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.blocks = blocks;
    // The ecc count is read once from the group and added to every spec's data count, so all specs
    // in one group share it.
    int eccBytesPerBlock = blocks.eccCodewords;
    int capacity = 0;
    // The cast needs specs to hold a BlockSpec array at runtime. Otherwise it throws
    // ClassCastException during construction, which for SPECS would make class initialisation
    // fail.
    for (BlockSpec block : (BlockSpec[]) blocks.specs) {
      // Take eccCodewords 5 and a single spec with blockCount 1 and dataCodewords 3: capacity is 1
      // * (3 + 5) = 8. A spec with blockCount 4 adds four times its per-block total.
      capacity += block.blockCount * (block.dataCodewords + eccBytesPerBlock);
    }
    this.capacity = capacity;
  }

  /**
   * Returns only the index, so logs and joined strings show the spec number rather than its sizes.
   */
  @Override
  public String toString() {
    return String.valueOf(index);
  }
}
