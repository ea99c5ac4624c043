package com.aspose.page.internal.metadataxml;

import com.aspose.page.internal.exceptions.MetadataException;
import com.aspose.page.internal.metadata.AssemblyInfo;
import com.aspose.page.internal.metadata.AttributeInfo;
import com.aspose.page.internal.metadata.ConstructorInfo;
import com.aspose.page.internal.metadata.EventInfo;
import com.aspose.page.internal.metadata.FieldInfo;
import com.aspose.page.internal.metadata.MemberInfo;
import com.aspose.page.internal.metadata.MethodBaseInfo;
import com.aspose.page.internal.metadata.MethodInfo;
import com.aspose.page.internal.metadata.ModuleInfo;
import com.aspose.page.internal.metadata.ParameterInfo;
import com.aspose.page.internal.metadata.PropertyInfo;
import com.aspose.page.internal.metadata.TypeInfo;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses the XML tree starting from the &lt;Assemblies&gt; element.
 */
final class XmlMetadataParser
{
	/** Parses multiple assemblies from the XML node (assuming the file is normalized i.e. in the form &lt;Assemblies&gt;&lt;Assembly/&gt;&lt;Assembly/&gt;...&lt;/Assemblies&gt;) */
	static Set<AssemblyInfo> parseAssemblies(Element assemblies)
	{
		// The root must be <Assemblies>. Every child element is handed to parseAssembly, which
		// throws unless the child is an <Assembly>.
		requireNode(assemblies, "Assemblies");
		final LinkedHashSet assemblies_ = new LinkedHashSet();
		forEachChild(assemblies.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element assembly)
			{
				AssemblyInfo assembly_ = XmlMetadataParser.parseAssembly(assembly);
				assemblies_.add(assembly_);
			}
		});
		return assemblies_;
	}

	/** Parses an {@link AssemblyInfo} from the XML node (corresponding to the &lt;Assembly&gt;). */
	private static AssemblyInfo parseAssembly(Element assembly)
	{
		requireNode(assembly, "Assembly");
		AssemblyInfo assembly_ = new AssemblyInfo();
		forEachChild(assembly.getChildNodes(), new AssemblyReader(assembly_));
		return assembly_;
	}

	/** Parses multiple modules from an XML node &lt;Modules&gt;. */
	static Set<ModuleInfo> parseModules(Element modules)
	{
		requireNode(modules, "Modules");
		final LinkedHashSet modules_ = new LinkedHashSet();
		forEachChild(modules.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element module)
			{
				switch (XmlMetadataParser.indexOfName(module.getNodeName(), "Module"))
				{
					case 0:
					{
						ModuleInfo module_ = XmlMetadataParser.parseModule(module);
						modules_.add(module_);
					}
					break;

					default:
						XmlMetadataParser.unexpectedNode(module);
				}
			}
		});
		return modules_;
	}

	/** Parses a {@link ModuleInfo} from the XML node &lt;Module&gt;. */
	private static ModuleInfo parseModule(Element module)
	{
		requireNode(module, "Module");
		final ModuleInfo module_ = new ModuleInfo();
		// Name and ScopeName are both mandatory; a missing one throws before any child is read.
		module_.name = requireAttribute(module, "Name");
		module_.scopeName = requireAttribute(module, "ScopeName");
		// ModuleReader also links each parsed type back to module_.
		forEachChild(module.getChildNodes(), new ModuleReader(module_));
		return module_;
	}

	/** Parses a {@link TypeInfo} from the XML node. This method is common for all types parsings,
	 * yet the type must be additionally specified by the set of {@code is*} properties after the method completes.
	 * 
	 * @see NamespaceReader */
	private static TypeInfo parseType(final Element type)
	{
		final TypeInfo type_ = new TypeInfo();
		type_.name = requireAttribute(type, "Name");
		// Attributes is mandatory here and must be a decimal int.
		type_.attributeFlags = readInt(type, "Attributes");
		// The hasAttribute test keeps javaName at its default when the attribute is absent;
		// getAttribute alone would return an empty string.
		if (type.hasAttribute("JavaName"))
			type_.javaName = type.getAttribute("JavaName");

		forEachChild(type.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element child)
			{
				// Children may come in any order. A repeated child replaces the earlier array,
				// because each case assigns rather than appends.
				switch (XmlMetadataParser.indexOfName(child.getNodeName(), "TypeParameters", "Interfaces", "Attributes", "Members"))
				{
					case 0:
					{
						Set set = XmlMetadataParser.parseTypeParameters(child);
						type_.typeParameters = (String[])set.toArray(new String[set.size()]);
					}
					break;

					// <Interfaces> is accepted so that it does not reach unexpectedNode, but its
					// contents are not read.
					case 1:
					{
					}
					break;

					case 2:
					{
						Set set = XmlMetadataParser.parseAttributes(child);
						type_.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
					}
					break;

					case 3:
					{
						// Members get type_ as their declaringType. It is the same object, so the
						// kind flag set after parseType returns is visible through them.
						Set set = XmlMetadataParser.parseMembers(child, type_);
						type_.members = (MemberInfo[])set.toArray(new MemberInfo[set.size()]);
					}
					break;

					default:
						XmlMetadataParser.unexpectedNode(child);
				}
			}
		});
		return type_;
	}

	/** Parses a delegate type. */
	static TypeInfo parseDelegate(Element delegate)
	{
		requireNode(delegate, "Delegate");
		// requireNode runs before parseType, so a wrongly routed element fails before any
		// attribute is read. The kind flag is set only after parsing succeeds.
		TypeInfo type = parseType(delegate);
		type.isDelegate = true;
		return type;
	}

	/** Parses an enumeration type. */
	static TypeInfo parseEnumeration(Element enumeration)
	{
		requireNode(enumeration, "Enumeration");
		TypeInfo type = parseType(enumeration);
		type.isEnum = true;
		return type;
	}

	/** Parses an interface type. */
	static TypeInfo parseInterface(Element inter)
	{
		requireNode(inter, "Interface");
		TypeInfo type = parseType(inter);
		type.isInterface = true;
		return type;
	}

	/** Parses a struct type. */
	static TypeInfo parseStructure(Element structure)
	{
		requireNode(structure, "Structure");
		TypeInfo type = parseType(structure);
		type.isStructure = true;
		return type;
	}

	/** Parses a class type. */
	static TypeInfo parseClass(Element aClass)
	{
		requireNode(aClass, "Class");
		TypeInfo type = parseType(aClass);
		type.isClass = true;
		return type;
	}

	/**
	 * Returns null, not an empty string, when JavaName is absent.
	 */
	private static String readJavaName(final Element node)
	{
		if (node.hasAttribute("JavaName"))
			return node.getAttribute("JavaName");
		else
			return null;
	}

	/** Parses multiple members.
	 * 
	 * @param type
	 *            The enclosing type */
	private static Set<MemberInfo> parseMembers(Element element, final TypeInfo type)
	{
		requireNode(element, "Members");
		final LinkedHashSet members = new LinkedHashSet();
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				MemberInfo member = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Ctor", "Field", "Method", "Property", "Event"))
				{
					case 0:
						member = XmlMetadataParser.parseConstructor(element, type);
						break;

					case 1:
						member = XmlMetadataParser.parseField(element, type);
						break;

					case 2:
						member = XmlMetadataParser.parseMethod(element, type);
						break;

					case 3:
						member = XmlMetadataParser.parseProperty(element, type);
						break;

					case 4:
						member = XmlMetadataParser.parseEvent(element, type);
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}

				// unexpectedNode always throws, so member is never null here.
				members.add(member);
			}
		});
		return members;
	}

	/** Parses a constructor.
	 * 
	 * @param type
	 *            The enclosing type */
	private static ConstructorInfo parseConstructor(Element element, TypeInfo type)
	{
		requireNode(element, "Ctor");
		final ConstructorInfo ctor = new ConstructorInfo();
		ctor.name = requireAttribute(element, "Name");
		// Attributes is mandatory for constructors, fields, methods and types, but optional for
		// properties, events and parameters.
		ctor.attributeFlags = readInt(element, "Attributes");
		ctor.javaName = readJavaName(element);
		ctor.declaringType = type;

		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Attributes", "Parameters"))
				{
					case 0:
					{
						Set set = XmlMetadataParser.parseAttributes(element);
						ctor.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
					}
					break;

					case 1:
					{
						Set set = XmlMetadataParser.parseParameters(element, ctor);
						ctor.parameters = (ParameterInfo[])set.toArray(new ParameterInfo[set.size()]);
					}
					break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
			}
		});
		return ctor;
	}

	/** Parses a field.
	 * 
	 * @param type
	 *            The enclosing type */
	private static FieldInfo parseField(Element element, TypeInfo type)
	{
		requireNode(element, "Field");
		FieldInfo field = new FieldInfo();
		field.fieldType = requireAttribute(element, "FieldType");
		field.name = requireAttribute(element, "Name");
		field.attributeFlags = readInt(element, "Attributes");

		field.javaName = readJavaName(element);
		field.declaringType = type;
		return field;
	}

	/** Parses a method.
	 * 
	 * @param type
	 *            The enclosing type */
	private static MethodInfo parseMethod(Element element, TypeInfo type)
	{
		requireNode(element, "Method");
		final MethodInfo method = new MethodInfo();
		method.name = requireAttribute(element, "Name");
		method.attributeFlags = readInt(element, "Attributes");
		method.javaName = readJavaName(element);
		// ReturnType is mandatory; a missing one throws before any child is read.
		method.returnType = requireAttribute(element, "ReturnType");
		method.declaringType = type;

		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Attributes", "TypeParameters", "Parameters"))
				{
					case 0:
					{
						Set set = XmlMetadataParser.parseAttributes(element);
						method.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
					}
					break;

					case 1:
					{
						Set set = XmlMetadataParser.parseTypeParameters(element);
						method.typeParameters = (String[])set.toArray(new String[set.size()]);
					}
					break;

					case 2:
					{
						Set set = XmlMetadataParser.parseParameters(element, method);
						method.parameters = (ParameterInfo[])set.toArray(new ParameterInfo[set.size()]);
					}
					break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
			}
		});
		return method;
	}

	/** Parses a property.
	 * 
	 * @param type
	 *            The enclosing type */
	private static PropertyInfo parseProperty(Element element, final TypeInfo type)
	{
		requireNode(element, "Property");
		final PropertyInfo property = new PropertyInfo();
		property.name = requireAttribute(element, "Name");
		// Without this attribute, attributeFlags keeps its default value.
		if (element.hasAttribute("Attributes"))
			property.attributeFlags = readInt(element, "Attributes");
		property.javaName = readJavaName(element);
		property.declaringType = type;

		final LinkedHashSet methods = new LinkedHashSet();
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				MethodInfo method = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Attributes", "Method"))
				{
					case 0:
					{
						Set set = XmlMetadataParser.parseAttributes(element);
						property.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
					}
					break;

					case 1:
						// Property accessors get the property's enclosing type as their
						// declaringType.
						method = XmlMetadataParser.parseMethod(element, type);
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
				if (method != null)
					methods.add(method);
			}
		});
		// Accessors keep document order.
		property.accessors = (MethodInfo[])methods.toArray(new MethodInfo[methods.size()]);
		return property;
	}

	/** Parses an event.
	 * 
	 * @param type
	 *            The enclosing type */
	private static EventInfo parseEvent(Element element, TypeInfo type)
	{
		requireNode(element, "Event");
		final EventInfo event = new EventInfo();
		event.name = requireAttribute(element, "Name");
		if (element.hasAttribute("Attributes"))
			event.attributeFlags = readInt(element, "Attributes");
		event.javaName = readJavaName(element);
		event.declaringType = type;

		final LinkedHashSet methods = new LinkedHashSet();
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				MethodInfo method = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Attributes", "Method"))
				{
					case 0:
					{
						Set set = XmlMetadataParser.parseAttributes(element);
						event.customAttributes = (AttributeInfo[])set.toArray(new AttributeInfo[set.size()]);
					}
					break;

					case 1:
						method = XmlMetadataParser.parseMethod(element, null);
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
				if (method != null)
					methods.add(method);
			}
		});
		event.accessors = (MethodInfo[])methods.toArray(new MethodInfo[methods.size()]);
		return event;
	}

	/** Parses multiple attributes. */
	static Set<AttributeInfo> parseAttributes(Element element)
	{
		requireNode(element, "Attributes");
		final LinkedHashSet attributes = new LinkedHashSet();
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				AttributeInfo attribute = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Attribute"))
				{
					case 0:
						attribute = XmlMetadataParser.parseAttribute(element);
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
				attributes.add(attribute);
			}
		});
		return attributes;
	}

	/** Parses an attribute. */
	private static AttributeInfo parseAttribute(Element element)
	{
		requireNode(element, "Attribute");
		AttributeInfo attribute = new AttributeInfo();
		attribute.name = requireAttribute(element, "Name");
		return attribute;
	}

	/** Parses multiple type parameters. (names only) */
	private static Set<String> parseTypeParameters(Element element)
	{
		requireNode(element, "TypeParameters");
		final LinkedHashSet names = new LinkedHashSet();
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				String typeParameter = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "TypeParameter"))
				{
					case 0:
						typeParameter = requireAttribute(element, "Name");
						break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
				names.add(typeParameter);
			}
		});
		return names;
	}

	/** Parses multiple method parameters.
	 * 
	 * @param owner
	 *            The enclosing {@link MethodBaseInfo} */
	private static Set<ParameterInfo> parseParameters(Element element, final MethodBaseInfo owner)
	{
		requireNode(element, "Parameters");
		final LinkedHashSet parameters = new LinkedHashSet();
		// A one-element array serves as a mutable counter, since the anonymous handler can capture
		// only effectively final locals. Positions are zero-based in document order: three
		// <Parameter> children get 0, 1 and 2.
		final int[] parameterIndex = new int[] { 0 };
		forEachChild(element.getChildNodes(), new ElementHandler()
		{
			@Override
			public void handle(Element element)
			{
				ParameterInfo parameter = null;
				switch (XmlMetadataParser.indexOfName(element.getNodeName(), "Parameter"))
				{
					case 0:
					{
						parameter = XmlMetadataParser.parseParameter(element);
						// Only <Parameter> elements advance the counter, because forEachChild
						// skips text and comment nodes.
						parameter.position = parameterIndex[0];
						++parameterIndex[0];
						parameter.method = owner;
					}
					break;

					default:
						XmlMetadataParser.unexpectedNode(element);
				}
				parameters.add(parameter);
			}
		});
		return parameters;
	}

	/** Parses a single method parameter. */
	private static ParameterInfo parseParameter(Element element)
	{
		requireNode(element, "Parameter");
		ParameterInfo parameter = new ParameterInfo();
		parameter.name = requireAttribute(element, "Name");
		parameter.parameterType = requireAttribute(element, "Type");
		if (element.hasAttribute("Attributes"))
			parameter.attributeFlags = readInt(element, "Attributes");
		return parameter;
	}

	/** Invokes the {@link ElementHandler#handle(Element)} method of the specified {@link ElementHandler implementation} for all child elements of
	 * the specified {@link NodeList list}.
	 * <p>The text or other non-elements nodes are skipped. */
	static void forEachChild(NodeList childNodes, ElementHandler handler)
	{
		// getLength is read again on every pass. Whitespace text between elements is skipped by
		// the node-type test.
		for (int i = 0; i < childNodes.getLength(); i++)
		{
			Node child = childNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
				handler.handle((Element)child);
		}
	}

	/** Looks up the {@code nodeName} among the specified {@code others}.
	 * 
	 * @return The index of {@code nodeName} matching one of the specified names, or -1 if none matches */
	static int indexOfName(String nodeName, String... others)
	{
		// A null names array yields -1. Matching is exact and case-sensitive, so
		// indexOfName("Field", "Ctor", "Field") returns 1.
		if (others != null)
		{
			for (int i = 0, n = others.length; i < n; i++)
			{
				if (nodeName.equals(others[i]))
					return i;
			}
		}
		return -1;
	}

	/** Requires the {@code node} has exact the {@code expectedName}. Otherwise, an appropriate exception will be thrown.
	 * 
	 * @see #unexpectedNode(Element) */
	static void requireNode(Element node, String expectedName)
	{
		// getNodeName returns the qualified name, so a prefixed element such as "m:Module" does
		// not match "Module".
		if (!expectedName.equals(node.getNodeName()))
			unexpectedNode(node);
	}

	/** Throws a {@link MetadataException} with the message "Unexpected node: {@code NodeName}". */
	static void unexpectedNode(Element node)
	{
		// Always throws, so no switch default that calls it ever falls through.
		throw new MetadataException(StringFormatter.format("Unexpected node: {0}", new Object[] { node.getNodeName() }));
	}

	/** Throws a {@link MetadataException} with the message "Unexpected node - expected: {@code names'}, but was: {@code NodeName}". */
	private static void unexpectedNodeExpected(Element node, String names)
	{
		throw new MetadataException(StringFormatter.format("Unexpected node - expected: {0}, but was: {1}", new Object[] { names, node.getNodeName() }));
	}

	/** Throws a {@link MetadataException} with the message "Unexpected node - expected: {@code names'}, but was: {@code NodeName}". */
	private static void unexpectedNodes(Element node, String... names)
	{
		throw new MetadataException(StringFormatter.format("Unexpected node - expected: {0}, but was: {1}", new Object[] { names, node.getNodeName() }));
	}

	/** @return An attribute with the specified {@code name} from the {@code node}. If such attribute does not exists, throws a fatal exception as a
	 *         consequence. */
	static String requireAttribute(Element node, String name)
	{
		// hasAttribute is needed because getAttribute returns an empty string for a missing
		// attribute. An attribute that is present but empty passes and returns "".
		if (!node.hasAttribute(name))
			throw new MetadataException(StringFormatter.format("Expected attribute \"{0}\" not found for node \"{1}\"", new Object[] { name, node.getNodeName() }));
		return node.getAttribute(name);
	}

	/** Parses an integer value from the specified attribute.
	 * 
	 * @see Integer#parseInt(String) */
	static int readInt(Element element, String attributeName)
	{
		// NumberFormatException propagates unchanged, not as MetadataException. For example, "-3"
		// parses, while "0x10" and " 5" fail.
		return Integer.parseInt(requireAttribute(element, attributeName));
	}

	/** An abstract part of XML parser that processes a single {@link Element} and do something with it. */
	static interface ElementHandler
	{
		/**
		 * A handler may throw MetadataException, which aborts parsing of the whole file.
		 */
		void handle(Element element);
	}
}
