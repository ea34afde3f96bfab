package nl.quarara.emap.application.impl.fis;

import java.lang.reflect.Proxy;
import java.util.Map;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

/** The FIS application behind the licence check: every binding it makes is a {@link SignedOnFisBinding}. */
public class SignedOnFISAdapter extends FISAdapter {

	public SignedOnFISAdapter() throws Exception {
		super(null);
	}

	@Override
	protected FisAS400Binding getBinding(ActionData actionData) throws Exception {
		// Every call gives a new licensed binding, so no sign-on state carries over between kinds.
		return new SignedOnFisBinding(true);
	}

	/**
	 * An action definition (or any other stored row) answering the given getters; every other getter gives the
	 * empty value of its type, setters do nothing.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T row(Class<T> type, Map<String, Object> values) {
		// A Proxy can only stand in for an interface. A getter returning another primitive type,
		// such as double, gets null and throws NullPointerException on unboxing.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			// containsKey is checked, so a key mapped to null answers null instead of the default.
			if (values.containsKey(method.getName())) {
				return values.get(method.getName());
			}
			Class<?> r = method.getReturnType();
			if (r == String.class) {
				return "";
			}
			if (r == boolean.class) {
				return false;
			}
			if (r == long.class) {
				return 0L;
			}
			if (r == int.class) {
				return 0;
			}
			return null;
		});
	}
}
