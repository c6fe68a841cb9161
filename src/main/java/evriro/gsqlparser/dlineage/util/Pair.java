package evriro.gsqlparser.dlineage.util;

import java.util.Objects;

/**
 * Two values kept together; pairs with equal values are equal, so a set keeps one of them.
 */
public class Pair<A, B> {

	public A first;

	public B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}
}
