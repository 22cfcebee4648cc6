/*
 * Describes an element repeated by dimension and expands it into one name and offset per instance.
 * walkDimGroup requires an increment, chooses the index strings, then calls the consumer once per
 * index, in order.
 */
package com.ralvelor.s32ds.cdt.internal.svd.parser;

import com.ralvelor.s32ds.cdt.internal.svd.Messages;
import com.ralvelor.s32ds.cdt.svd.parser.SvdTreeBuilder;
import com.ralvelor.s32ds.cdt.svd.parser.model.DimIndexType;
import com.ralvelor.s32ds.cdt.svd.parser.model.ParseRuntimeException;
import com.ralvelor.s32ds.cdt.svd.parser.model.ScaledNonNegativeInteger;

import java.math.BigInteger;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.eclipse.osgi.util.NLS;

public interface DimGroup {
	String getName();
	ScaledNonNegativeInteger getDim();
	ScaledNonNegativeInteger getDimIncrement();
	DimIndexType getDimIndex();

	public static void walkDimGroup(SvdTreeBuilder builder, DimGroup dimGroup, BiConsumer<String, BigInteger> consumer) {
		String name = dimGroup.getName();

		int dim = dimGroup.getDim().getValue().intValue();

		ScaledNonNegativeInteger dimIncrement = dimGroup.getDimIncrement();
		if (dimIncrement == null) {
			throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_register_cluster_0_with_dimension_1_should_have_non_zero_attribute_dimincrement, name, dim));
		}
		Stream<String> indexesStream;
		DimIndexType dimIndex = dimGroup.getDimIndex();
		if (dimIndex == null) {
			// Without dimIndex, the indexes are 0 up to dim minus 1 as decimal strings. A given
			// index list must have exactly dim entries.
			indexesStream = IntStream.range(0, dim).boxed().map(i -> String.valueOf(i));
		}
		else {
			List<String> indexes = dimIndex.getIndexes();
			if (indexes.size() != dim) {
				throw new ParseRuntimeException(NLS.bind(Messages.SvdWalker_register_cluster_0_dimension_1_is_not_equal_to_index_size_2, new Object[] { name, dim, indexes.size() }));
			}
			indexesStream = indexes.stream();
		}

		BigInteger[] offset = new BigInteger[] { BigInteger.ZERO };
		// The name is used as a format string, with %s taking the index. Example: REG%s with dim
		// 3, increment 4 and no dimIndex gives REG0 at 0, REG1 at 4 and REG2 at 8.
		indexesStream.forEach(index -> consumer.accept(String.format(name, index), getAndAdd(offset, dimIncrement.getValue())));
	}

	/**
	 * Returns the sum before adding. The one-element array lets the lambda above update the
	 * running offset.
	 */
	public static BigInteger getAndAdd(BigInteger[] offset, BigInteger value) {
		BigInteger oldValue = offset[0];
		offset[0] = offset[0].add(value);
		return oldValue;
	}
}
