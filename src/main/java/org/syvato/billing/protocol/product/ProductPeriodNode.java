/*
 * A response node that describes one billing phase as a cycle count and a cycle duration. Through
 * next it links to the following phase, so a chain of phases can be walked from its head. It
 * extends BaseResponse, and toString prints the inherited code, tag and message with this node's
 * values and, when present, the next node's count and duration.
 */
package org.syvato.billing.protocol.product;

import sdk.billing.core.client.BaseResponse;
import sdk.billing.core.ByteArrayHelper;

public final class ProductPeriodNode extends BaseResponse {
	public int cycleCount;
	/**
	 * Null at the tail of the chain.
	 */
	public ProductPeriodNode next;
	public long cycleDuration;

	/**
	 * Reads next's fields directly, unlike toString, which checks for null, so call this only once
	 * next is set.
	 */
	public final String nextSummary() {
		return new StringBuilder(32).append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(next.cycleCount)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(next.cycleDuration)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).toString();
	}

	@Override
	public final String toString() {
		return new StringBuilder().append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(code)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(tag)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(message)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(cycleCount)
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).append(cycleDuration)
			.append(next != null ? ByteArrayHelper.decode(new byte[]{}, new byte[]{})
				+ next.cycleCount + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) + next.cycleDuration + ByteArrayHelper.decode(new byte[]{}, new byte[]{}) : "")
			.append(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).toString();
	}
}
