/*
 * Reflected property base that adds per-component event handlers to ReflectedMember. addHandler
 * and removeHandler keep one combined EventHandler per component in a lazily created HandlerMap,
 * which raiseEvent and getHandler read. Equality rests on the name hash, the value type and the
 * name. forDescriptor wraps a java.beans PropertyDescriptor in DescriptorProperty, which reports
 * readability and type but refuses value access.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.collections.HandlerMap;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.DelegateType;
import com.aspose.page.internal.runtime.EventArgsBase;
import com.aspose.page.internal.runtime.EventHandler;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.TypeInfo;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;

public abstract class PropertyMember extends ReflectedMember {

	/**
	 * Keyed by component, with each value a delegate combined from the handlers added for it.
	 * Stays null until the first addHandler.
	 */
	private HandlerMap handlerMap;
	private TypeInfo[] parameterTypes;
	private Object[] arguments;
	private int index;

	protected PropertyMember(String name, Annotation[] annotations) {
		super(name, annotations);
	}

	protected PropertyMember(ReflectedMember member) {
		super(member);
	}

	protected PropertyMember(ReflectedMember member, Annotation[] annotations) {
		super(member, annotations);
	}

	public abstract TypeInfo getComponentType();

	public abstract boolean canRead();

	public abstract TypeInfo getValueType();

	public void addHandler(Object component, EventHandler handler) {
		if (component == null) {
			throw new ArgumentNullException("component");
		}
		if (handler == null) {
			throw new ArgumentNullException("handler");
		}
		if (handlerMap == null) {
			handlerMap = new HandlerMap();
		}
		EventHandler existingHandler = (EventHandler) handlerMap.get(component);
		// A component with no entry yields null, which combine joins with the new handler, so
		// several handlers can share one component key.
		Object combination = DelegateType.combine(existingHandler, handler);
		handlerMap.put(component, combination);
	}

	public abstract boolean canResetValue(Object component);

	@Override
	public boolean equals(Object obj) {

		try {
			if (obj == (Object) this)
				return true;
			if (obj == null)
				return false;

			PropertyMember other = CastHelper.cast(obj, PropertyMember.class);
			// A match needs the same name hash, the same value TypeInfo (compared by reference)
			// and an equal name. Any RuntimeException from the cast or the getters yields false
			// instead of propagating.
			if (other == null || other.getHashCode() != getHashCode() || other.getValueType() != getValueType()
					|| !StringFormatter.areEqual(other.getName(), getName())) {
				return false;
			}
		} catch (RuntimeException e) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// XOR of the name hash and the value type's hash. Members that equals accepts share both
		// parts, so their hashes agree.
		return getHashCode() ^ getValueType().hashCode();
	}

	protected TypeInfo resolveType(String name) {
		TypeInfo type = null;
		TypeInfo baseType = null;

		// Null or empty names resolve to null without any lookup.
		if (name == null || name.length() == 0) {
			return null;
		}

		baseType = TypeInfo.forName(name);

		if (getComponentType() != null) {
			// The component type's assembly is searched when forName finds nothing or finds a type
			// from that same assembly.
			if (baseType == null
					|| StringFormatter.areEqual(getComponentType().getAssembly().getName(), baseType.getAssembly().getName())) {
				// Text after the first comma is dropped before the assembly lookup; for example
				// "Foo, Lib" is looked up as "Foo".
				int commaIndex = StringFormatter.indexOf(name, ',');

				if (commaIndex != -1) {
					name = StringFormatter.substring(name, 0, commaIndex);
				}

				type = getComponentType().getAssembly().getType(name);
			}
		}

		// Falls back to the forName result, which may itself be null, when there is no component
		// type or the assembly lookup finds nothing.
		if (type == null) {
			type = baseType;
		}

		return type;
	}

	public abstract Object getValue(Object instance);

	protected void raiseEvent(Object instance, EventArgsBase args) {
		if (instance != null && handlerMap != null) {
			// Only handlers registered for this exact instance run. A null instance or an empty
			// registry makes the call a no-op.
			EventHandler handler = (EventHandler) handlerMap.get(instance);
			if (handler != null) {
				handler.invoke(instance, args);
			}
		}
	}

	public void removeHandler(Object component, EventHandler handler) {
		if (component == null) {
			throw new ArgumentNullException("component");
		}
		if (handler == null) {
			throw new ArgumentNullException("handler");
		}
		// With no registry yet there is nothing to remove, so the call returns after the null
		// checks.
		if (handlerMap != null) {
			EventHandler existingHandler = (EventHandler) handlerMap.get(component);
			existingHandler = (EventHandler) DelegateType.remove(existingHandler, handler);
			// When removal leaves no delegate the key is dropped, so the map keeps no empty
			// entries.
			if (existingHandler != null) {
				handlerMap.put(component, existingHandler);
			} else {
				handlerMap.remove(component);
			}
		}
	}

	protected EventHandler getHandler(Object instance) {
		if (instance != null && handlerMap != null) {
			return (EventHandler) handlerMap.get(instance);
		}
		return null;
	}

	public abstract void resetValue(Object component);

	public abstract void setValue(Object component, Object ob);

	public abstract boolean shouldSerialize(Object instance);

	/**
	 * Writable by default. Subclasses override this to report read-only.
	 */
	public boolean isReadOnly() {
		return false;
	}


  /**
   * Creates a property member backed by the given descriptor.
   */
	public static PropertyMember forDescriptor(PropertyDescriptor descriptor) {
    return new DescriptorProperty(descriptor);
	}


	static class DescriptorProperty extends PropertyMember {
		PropertyDescriptor descriptor;

		protected DescriptorProperty(PropertyDescriptor descriptor) {
			// Annotations come from the property type's class declaration, not from the accessor
			// methods.
			super(descriptor.getName(), descriptor.getPropertyType().getDeclaredAnnotations());
			this.descriptor = descriptor;
		}

		@Override
		public TypeInfo getComponentType() {
			// Both component type and value type are the descriptor's property type.
			return CastHelper.typeOf(this.descriptor.getPropertyType());
		}

		@Override
		public boolean canRead() {
			return (this.descriptor.getReadMethod() != null);
		}

		@Override
		public TypeInfo getValueType() {
			return CastHelper.typeOf(this.descriptor.getPropertyType());
		}

		@Override
		public boolean canResetValue(Object component) {
			return false;
		}

		@Override
		public Object getValue(Object component) {
			// Value access and reset throw NotSupportedException, and canResetValue and
			// shouldSerialize answer false.
			throw new NotSupportedException();
		}

		@Override
		public void resetValue(Object component) {
			throw new NotSupportedException();
		}

		@Override
		public void setValue(Object component, Object value) {
			throw new NotSupportedException();
		}

		@Override
		public boolean shouldSerialize(Object component) {
			return false;
		}
	}
}
