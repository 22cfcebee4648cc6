package com.ralvelor.s32ds.cdt.internal.svd.dsf.memory;

import com.ralvelor.s32ds.cdt.svd.utils.SvdNumberToStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.osgi.util.NLS;

/**
 * Memory range defined with address, size and alignment.
 * 
 * <p>Next conditions are met:
 * <ul>
 *   <li>{@code size % alignment == 0}
 * </ul>
 * 
 */
public class SvdDsfMemoryRange implements Comparable<SvdDsfMemoryRange> {
  /**
   * The range is immutable. Address, size and alignment together define equality, hashing and
   * ordering.
   */
  private final IAddress address;
  private final int size;
  private final int alignment;

  public SvdDsfMemoryRange(IAddress address, int size, int alignment) {
    // Size 12 with alignment 4 passes and size 10 throws. Alignment 0 throws ArithmeticException
    // from the modulo.
    if (size % alignment != 0) {
      throw new IllegalArgumentException("size must be multiple of alignment"); //$NON-NLS-1$
    }
    this.address = address;
    this.size = size;
    this.alignment = alignment;
  }
  
  public IAddress getAddress() {
    return address;
  }
  
  public int getSize() {
    return size;
  }
  
  public int getAlignment() {
    return alignment;
  }

  public IAddress getLastAddress() {
    // The end is inclusive: address 0x100 with size 4 ends at 0x103.
    return address.add(size - 1);
  }

  @Override
  public int compareTo(SvdDsfMemoryRange other) {
    // Ordering uses address, then size, then alignment, which keeps it consistent with equals.
    int compareAddress = address.compareTo(other.address);
    if (compareAddress != 0) {
      return compareAddress;
    }
    int compareSize = Integer.compare(size, other.size);
    if (compareSize != 0) {
      return compareSize;
    }
    return Integer.compare(alignment, other.alignment);
  }
  
  /**
   * Merge two range into new list.
   * 
   * <p>Join two {@link SvdDsfMemoryRange} into new list that is sorted by increased address and contains only non
   * intersected or aligned ranges. Intersection or alignment could be avoided with {@code alignment} value change.
   * Join must:
   * 
   * <ul>
   *   <li>Replace range with one that has more alignment when address and size are the same.
   *   <li>Return argument that contains another argument if it has the same or more alignment, otherwise split it
   *       around the contained one.
   *   <li>For touched range should return new range with same alignment if argument are equally aligned or the two
   *       ranges otherwise.
   *   <li>For intersected range should return new range if equally aligned and on size aligned or two ranges with
   *       the less aligned one cut at aligned size.
   * </ul>
   * 
   * @param other The range with which should merge.
   * @return List that contains at least one {@link SvdDsfMemoryRange} value.
   */
  public List<SvdDsfMemoryRange> join(SvdDsfMemoryRange other) {
    // The order of checks matters: same range, then containment either way. The overlap and
    // adjacency helpers assume the first range starts lower.
    if (isTheSameRange(other)) {
      // Same ranges
      return Collections.singletonList(alignment >= other.alignment ? this : other);
    } else if (contains(other)) {
      // A contains B
      return joinContained(other);
    } else if (other.contains(this)) {
      // B contains A
      return other.joinContained(this);
    } else {
      SvdDsfMemoryRange first;
      SvdDsfMemoryRange second;
      // Equal start addresses never reach here, because one range would contain the other.
      if (address.compareTo(other.address) < 0) {
        first = this;
        second = other;
      } else {
        first = other;
        second = this;
      }
      if (first.intersects(second)) {
        // A intersect B
        return first.joinIntersected(second);
      } else if (first.touches(second)) {
        // A touch B
        return first.joinTouched(second);
      }
      // A far B
      return Arrays.asList(first, second);
    }
  }

  /**
   * Precondition: other starts right after this range ends. For example, [0x0 size 8 align 4] and
   * [0x8 size 4 align 4] give [0x0 size 12 align 4].
   */
  private List<SvdDsfMemoryRange> joinTouched(SvdDsfMemoryRange other) {
    // A touch B
    List<SvdDsfMemoryRange> ranges;
    if (alignment == other.alignment) {
      // Same alignment join
      ranges = Collections.singletonList(
          new SvdDsfMemoryRange(address, address.distanceTo(other.getAddress()).intValue() + other.getSize(), alignment));
    } else {
      // Different alignment
      ranges = Arrays.asList(this, other);
    }
    return ranges;
  }

  /**
   * Precondition: this range starts first and they overlap without containment. possibleSize runs
   * from this start to the end of other, e.g. this [0 size 8], other [4 size 8] gives 12.
   */
  private List<SvdDsfMemoryRange> joinIntersected(SvdDsfMemoryRange other) {
    // A intersect B : a.compare(b){this} < 0
    List<SvdDsfMemoryRange> ranges;
    int possibleSize = address.distanceTo(other.getAddress()).intValue() + other.getSize();
    // Same alignment and aligned size
    if (alignment == other.alignment && possibleSize % alignment == 0) {
      ranges = Collections.singletonList(new SvdDsfMemoryRange(address, possibleSize, alignment));
    } else if (alignment < other.alignment) {
      // Least alignment
      int intersectionSize = alignSize(
          address.distanceTo(other.getAddress()).intValue(),
          alignment);
      ranges = Arrays.asList(subRange(0, intersectionSize), other);
    } else {
      // This alignment greater or equal
      int intersectionSize = alignSize(possibleSize - size, other.alignment);
      int otherOffset = other.size - intersectionSize;
      ranges = Arrays.asList(this, other.subRange(otherOffset, other.getSize()));
    }
    return ranges;
  }

  private List<SvdDsfMemoryRange> joinContained(SvdDsfMemoryRange other) {
    // Guard for direct calls; join only calls this after checking containment.
    if (!contains(other)) {
      throw new IllegalArgumentException(NLS.bind("Range {0} does not contain range {1}", this, other)); //$NON-NLS-1$
    }
    List<SvdDsfMemoryRange> ranges;
    // A contains B join
    if (alignment >= other.alignment) {
      ranges = Collections.singletonList(this);
    } else {
      ranges = new ArrayList<SvdDsfMemoryRange>();
      // Otherwise this range is split around other into a head and a tail, each rounded up to this
      // alignment. For example, this [0 size 16 align 2] and other [3 size 4 align 4] give [0 size
      // 4], other, [6 size 10]. The head and tail may overlap other by less than one unit.
      int offset = address.distanceTo(other.getAddress()).intValue();
      if (offset != 0) {
        ranges.add(subRange(0, alignSize(offset, alignment)));
      }
      ranges.add(other);
      offset += other.getSize();
      if (offset < size) {
        ranges.add(subRange(size - alignSize(size - offset, alignment), size));
      }
    }
    return ranges;
  }
  
  /**
   * Rounds up to the next multiple: alignSize(5, 4) is 8 and alignSize(8, 4) stays 8. Alignment
   * must be non-zero.
   */
  private static int alignSize(int size, int alignment) {
    return (size % alignment == 0) ? size : (size / alignment * alignment + alignment);
  }

  /**
   * Ignores alignment, unlike equals.
   */
  private boolean isTheSameRange(SvdDsfMemoryRange other) {
    if (address.equals(other.address) && size == other.size) {
      return true;
    }
    return false;
  }

  /**
   * Returns list of ranges that represent current range after subtracting the given {@link SvdDsfMemoryRange} from it.
   * Example: For current range [address=0 size=20 aligment=4] and range to cut [address=0 size=5 alignment=4] returns
   * one range [address=4 size=16 aligment=4] because of 4 byte aligment.
   * Where otherRange completely contains this range - empty list is returned.
   * Where given range has no intersection with this range - IllegalArgumentException is thrown.
   * @param otherRange range to subtract
   * @return list of {@link SvdDsfMemoryRange}
   */
  public List<SvdDsfMemoryRange> delete(SvdDsfMemoryRange otherRange) {
    List<SvdDsfMemoryRange> resultingRanges = new ArrayList<SvdDsfMemoryRange>();
    if (!intersects(otherRange)) {
      throw new IllegalArgumentException(NLS.bind("Range {0} does not intersect range {1}", this, otherRange)); //$NON-NLS-1$
    }
    // This is the distance from other's start to this start, zero or positive when other starts
    // first. subRangeSize is how many bytes of this range other covers from this start.
    int subRangeOffset = (otherRange.getAddress().distanceTo(getAddress())).intValue();
    int subRangeSize = otherRange.getSize() - subRangeOffset;

    // The kept tail is rounded up to alignment so it stays a valid range; it is null, and skipped,
    // when other covers the whole range.
    if (subRangeOffset >= 0) {
      // otherRange starts at or before the start of this range
      SvdDsfMemoryRange remainingRange =
          subRange(size - alignSize(size - subRangeSize, alignment), size);

      if (remainingRange != null) {
        resultingRanges.add(remainingRange);
      }
    } else {
      // otherRange starts within this range
      SvdDsfMemoryRange remainingRange =
          subRange(0, alignSize((-subRangeOffset), alignment));

      if (remainingRange != null) {
        resultingRanges.add(remainingRange);
      }

      // otherRange ends within this range
      if (subRangeSize < size) {
        remainingRange =
            subRange(size - alignSize(size - subRangeSize, alignment), size);
        if (remainingRange != null) {
          resultingRanges.add(remainingRange);
        }
      }
    }
    return resultingRanges;
  }

  /**
   * Construct subrange of the current range. Size of created subrange is equal to (toIndex - fromIndex)
   * For example: current range: [address= 0, size=8, alignment=1], subrange(2,5) -> [address=2, size=3, alignment=1]
   * @param fromIndex - start index, must not be negative
   * @param toIndex - end index, must be equal or less than range's size
   * @return {@link SvdDsfMemoryRange} - subrange of current range, or null if fromIndex is not less than toIndex
   */
  private SvdDsfMemoryRange subRange(int fromIndex, int toIndex) {
    if (fromIndex < 0)
      throw new IllegalArgumentException(
          "Argument fromIndex(" + fromIndex + ") < " + 0); //$NON-NLS-1$ //$NON-NLS-2$
    if (toIndex > size)
      throw new IllegalArgumentException(
          "Argument toIndex(" + toIndex + ") > size"); //$NON-NLS-1$ //$NON-NLS-2$
    // An empty subrange is reported as null, not as a zero-size range.
    if (fromIndex >= toIndex) {
      return null;
    }
    int subSize = toIndex - fromIndex;
    // The subrange keeps this alignment, so toIndex - fromIndex must be a multiple of it or the
    // constructor throws.
    IAddress subAddress = getAddress().add(fromIndex);
    return new SvdDsfMemoryRange(subAddress, subSize, alignment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(address, alignment, size);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SvdDsfMemoryRange)) {
      return false;
    }
    SvdDsfMemoryRange otherRange = (SvdDsfMemoryRange)other;
    if (Objects.equals(address, otherRange.address) && alignment == otherRange.alignment
        && size == otherRange.size) {
      return true;
    }
    return false;
  }
  
  public boolean contains(SvdDsfMemoryRange other) {
    return contains(other.getAddress(), other.getSize());
  }
  
  public boolean contains(IAddress address) {
    return contains(this, address);
  }

  public boolean contains(IAddress address, int size) {
    // The range is contained only if both its first and inclusive last address fall inside.
    IAddress lastAddress = address.add(size - 1);
    if (contains(address) && contains(lastAddress)) {
      return true;
    }
    return false;
  }
  
  public boolean intersects(SvdDsfMemoryRange other) {
    // Two ranges overlap exactly when either start lies inside the other.
    if (contains(this, other.getAddress()) || contains(other, getAddress())) {
      return true;
    }
    return false;
  }

  public boolean touches(SvdDsfMemoryRange other) {
    // Overlapping ranges never count as touching.
    if (intersects(other)) {
      return false;
    }
    int compareAddress = getAddress().compareTo(other.getAddress());
    if (compareAddress < 0) {
      return touches(getLastAddress(), other.getAddress());
    } else if (compareAddress > 0) {
      return touches(other.getLastAddress(), getAddress());
    }
    return false;
  }

  public static boolean contains(SvdDsfMemoryRange range, IAddress address) {
    if (range.getAddress().compareTo(address) <= 0 && address.compareTo(range.getLastAddress()) <= 0) {
      return true;
    }
    return false;
  }

  public static boolean touches(IAddress addr1, IAddress addr2) {
    // distanceTo gives addr2 - addr1, so this is true only when addr2 comes right after addr1 with
    // no gap.
    if (addr1.distanceTo(addr2).intValue() == 1) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return new StringBuilder("[") //$NON-NLS-1$
        .append(SvdNumberToStrings.toHexString(address, 32)).append("-") //$NON-NLS-1$
        .append(SvdNumberToStrings.toHexString(getLastAddress(), 32)).append(":").append(alignment) //$NON-NLS-1$
        .append("]").toString(); //$NON-NLS-1$
  }
}
