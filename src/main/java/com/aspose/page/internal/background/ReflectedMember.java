/*
 * Base for reflected members, holding a name, a hash of that name fixed at construction, and an
 * annotation array. hashCode and getHashCode both return that stored hash, which PropertyMember
 * uses for its equality. visitAnnotations feeds the resolved annotations into a sink, and
 * loadAnnotations drives it through an AnnotationCollector when they are not yet loaded.
 */
package com.aspose.page.internal.background;

import com.aspose.page.internal.collections.AnnotationCollector;
import com.aspose.page.internal.collections.AnnotationSink;
import com.aspose.page.internal.collections.HandlerMap;
import com.aspose.page.internal.logging.Logger;
import com.aspose.page.internal.reflection.MethodAccessor;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.threading.AbortException;

import java.lang.annotation.Annotation;

public abstract class ReflectedMember {

	private String displayName;
	private String description;
	private Annotation[] annotations;
	private Annotation[] resolvedAnnotations;

	private boolean invalidated = false;
	private boolean lazyLoaded = false;
	private int depth;

	private String name;
	private String fullName;
	private int hash;
	private Object lock = new Object();

	protected ReflectedMember(String name) {
		this(name, null);
	}

	/**
	 * A null name fails at hashCode. The exception is logged and rethrown, so no instance is
	 * created.
	 */
	protected ReflectedMember(String name, Annotation[] annotations) {

		try {
			if (name != null && name.length() == 0) {
			}

			this.name = name;
			this.fullName = name;
			this.hash = name.hashCode();

			// A null array leaves annotations unset, which makes resolvedAnnotations null and
			// visitAnnotations add nothing.
			if (annotations != null) {
				this.annotations = annotations;
				this.invalidated = false;
			}
			this.resolvedAnnotations = this.annotations;

		} catch (RuntimeException e) {
			Logger.log(e.toString());
			throw e;
		}

	}

	protected ReflectedMember(ReflectedMember member) {
		this.name = member.getName();
		this.fullName = this.name;
		this.hash = this.name.hashCode();
		throw new NotImplementedException("");
	}

	protected ReflectedMember(ReflectedMember member, Annotation[] annotations) {
		this.name = member.getName();
		throw new NotImplementedException();
	}

	protected Annotation[] getAnnotations() {
		ensureValid();
		loadAnnotations();

		return annotations;
	}

	public String getName() {
		// Never returns null: a missing name reads as the empty string.
		if (name == null) {
			return "";
		}
		return name;
	}

	/**
	 * Same stored value as hashCode, exposed to subclasses such as PropertyMember for equality
	 * checks.
	 */
	protected int getHashCode() {
		return hash;
	}

	private void ensureValid() {
		if (invalidated)
			throw new NotImplementedException("");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;

		throw new NotImplementedException("");
	}

	/**
	 * Adds each resolved annotation to the sink in array order. loadAnnotations calls this when
	 * annotations are not lazily loaded, and subclasses can override it to supply others.
	 */
	protected void visitAnnotations(AnnotationSink sink) {

		if (resolvedAnnotations != null) {
			for (final Annotation annotation : resolvedAnnotations) {
				sink.add(annotation);
			}
		}
	}

	private void loadAnnotations() {

		if (!invalidated) {
			AnnotationSink sink = null;

			if (!lazyLoaded) {
        sink = new AnnotationCollector();

        try {
          visitAnnotations(sink);
        } catch (AbortException e) {
          throw e;
        } catch (RuntimeException e) {
          Logger.log(StringFormatter.concatStrings(new String[]{name, ">>", e.toString()}));
        }

			} else {
				sink = new AnnotationCollector(SystemArray.wrap((Object) annotations));
			}

			new HandlerMap(sink.size());

			throw new NotImplementedException();

		}
	}
	
	protected static MethodAccessor invokeMethod(TypeInfo declaringType, String name, TypeInfo[] types, TypeInfo returnType) {
		// Defaults ignoreReturnType to true, so the lookup matches only on name and parameter
		// types.
		return invokeMethod(declaringType, name, types, returnType, true);
	}

	/**
	 * Looks up the method on the declaring type, then throws NotImplementedException.
	 */
	protected static MethodAccessor invokeMethod(TypeInfo declaringType, String name, TypeInfo[] types,
			TypeInfo returnType, boolean ignoreReturnType) {

		Object wrapper = null;

		if (ignoreReturnType) {
			declaringType.getMethod(name, types);
		} else {
			declaringType.getMethod(name, 60, null, types, null);
		}

		throw new NotImplementedException("");
	}
	
	@Override
	public int hashCode() {
		// Equals the name's hash, so members with the same name always hash alike.
		return hash;
	}

}
