/*
 * Renders a message as indented text by reflection. printMessage collects the class's declared
 * methods, walks its no-argument get methods in sorted name order, and treats each as a list, a
 * map or a singular field with a setter, printing present values through printField. printField
 * flattens lists and maps into repeated entries, quotes strings and byte strings, and recurses
 * into nested messages two spaces deeper. Unknown fields follow under their field numbers, and a
 * message with any extension throws NoSuchMethodError.
 */
package vision.proto;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

// Prints a message in text form by reflecting over its accessor methods.
public abstract class TextFormatPrinter
{
	public static void printMessage(ProtoMessage message, StringBuilder out, int indent)
	{
		// getters holds no-argument methods and methods holds every declared method by name, so
		// among overloads only the last seen is kept; the TreeSet puts output in alphabetical
		// order of getter names.
		Map<String, Method> getters = new HashMap<>();
		Map<String, Method> methods = new HashMap<>();
		Set<String> getterNames = new TreeSet<>();
		Method[] declaredMethods = message.getClass().getDeclaredMethods();

		for(Method method : declaredMethods)
		{
			methods.put(method.getName(), method);
			if(method.getParameterTypes().length == 0)
			{
				getters.put(method.getName(), method);
				if(method.getName().startsWith("get"))
					getterNames.add(method.getName());
			}
		}

		for(String getterName : getterNames)
		{
			// replaceFirst strips the leading get, e.g. getClassNamesList gives ClassNamesList.
			String name = getterName.replaceFirst("get", "");
			// E.g. ClassNamesList becomes field classNames, printed as class_names when the getter
			// returns a List; OrBuilderList accessors and a bare getList skip this branch.
			if(name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List"))
			{
				String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - 4);
				Method method = getters.get(getterName);
				if(method != null && method.getReturnType().equals(List.class))
				{
					printField(out, indent, toSnakeCase(fieldName), GeneratedProtoMessage.invokeOrDie(method, message));
					continue;
				}
			}
			if(name.endsWith("Map") && !name.equals("Map"))
			{
				String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1, name.length() - 3);
				Method method = getters.get(getterName);
				// Map accessors print only when public and not deprecated; otherwise the name
				// falls through to the setter check.
				if(method != null && method.getReturnType().equals(Map.class)
						&& !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers()))
				{
					printField(out, indent, toSnakeCase(fieldName), GeneratedProtoMessage.invokeOrDie(method, message));
					continue;
				}
			}
			// A singular field needs a matching set method; getters without one print nothing.
			if(methods.get("set" + name) != null)
			{
				// Skip the bytes view of a field that also has a plain getter.
				if(name.endsWith("Bytes"))
				{
					// E.g. NameBytes is skipped when getName exists, so the text prints once.
					if(getters.containsKey("get" + name.substring(0, name.length() - 5)))
						continue;
				}
				String fieldName = name.substring(0, 1).toLowerCase() + name.substring(1);
				Method getter = getters.get("get" + name);
				Method hasMethod = getters.get("has" + name);
				if(getter != null)
				{
					Object value = GeneratedProtoMessage.invokeOrDie(getter, message);
					boolean present;
					if(hasMethod == null)
					{
						// Without a has-method a field counts as set unless it holds its default value.
						boolean isDefault;
						if(value instanceof Boolean)
							isDefault = !((Boolean)value);
						else if(value instanceof Integer)
							isDefault = ((Integer)value).intValue() == 0;
						else if(value instanceof Float)
							isDefault = ((Float)value).floatValue() == 0.0F;
						else if(value instanceof Double)
							isDefault = ((Double)value).doubleValue() == 0.0;
						else if(value instanceof String)
							isDefault = value.equals("");
						else if(value instanceof ByteString)
							isDefault = value.equals(ByteString.EMPTY);
						else if(value instanceof ProtoMessage)
							isDefault = value == ((GeneratedProtoMessage)value).getDefaultInstanceForType();
						else
							isDefault = value instanceof Enum && ((Enum)value).ordinal() == 0;
						// Values of any other type count as set, and an enum is default only at
						// ordinal 0.
						present = !isDefault;
					}
					else
						present = (Boolean)GeneratedProtoMessage.invokeOrDie(hasMethod, message);
					if(present)
						printField(out, indent, toSnakeCase(fieldName), value);
				}
			}
		}

		if(message instanceof GeneratedProtoMessage.ExtendableMessage)
		{
			GeneratedProtoMessage.ExtendableMessage extendable = (GeneratedProtoMessage.ExtendableMessage)message;
			Iterator extensions = extendable.extensions.iterator();
			if(extensions.hasNext())
			{
				// Extension fields cannot be printed.
				((Map.Entry)extensions.next()).getKey();
				throw new NoSuchMethodError();
			}
		}

		// Unknown fields print after the named ones under their numbers; e.g. tag 26 gives field
		// 3.
		UnknownFields unknownFields = ((GeneratedProtoMessage)message).unknownFields;
		if(unknownFields != null)
		{
			// A tag shifted right by three bits gives the field number.
			for(int i = 0; i < unknownFields.count; ++i)
				printField(out, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
		}
	}

	/**
	 * Puts an underscore before each upper-case letter and lowercases it, e.g. classNames becomes
	 * class_names; a leading capital yields a leading underscore.
	 */
	public static final String toSnakeCase(String name)
	{
		StringBuilder builder = new StringBuilder();

		for(int i = 0; i < name.length(); ++i)
		{
			char c = name.charAt(i);
			if(Character.isUpperCase(c))
				builder.append("_");
			builder.append(Character.toLowerCase(c));
		}

		return builder.toString();
	}

	/**
	 * Lists and maps yield one entry per element under the same name, and a map entry prints as a
	 * block holding key and value fields.
	 */
	public static final void printField(StringBuilder out, int indent, String name, Object value)
	{
		if(value instanceof List)
		{
			Iterator items = ((List)value).iterator();

			while(items.hasNext())
			{
				Object item = items.next();
				printField(out, indent, name, item);
			}

		}
		else if(value instanceof Map)
		{
			Iterator entries = ((Map)value).entrySet().iterator();

			while(entries.hasNext())
			{
				Map.Entry entry = (Map.Entry)entries.next();
				printField(out, indent, name, entry);
			}

		}
		else
		{
			// Each field starts on a new line indented by indent spaces, so output begins with a
			// newline.
			out.append('\n');

			int i;
			for(i = 0; i < indent; ++i)
				out.append(' ');

			out.append(name);
			if(value instanceof String)
			{
				out.append(": \"");
				// Strings are UTF-8 encoded and then escaped like byte strings.
				out.append(TextEscaper.escapeBytes(ByteString.copyFromUtf8((String)value)));
				out.append('"');
			}
			else if(value instanceof ByteString)
			{
				out.append(": \"");
				out.append(TextEscaper.escapeBytes((ByteString)value));
				out.append('"');
			}
			else if(value instanceof GeneratedProtoMessage)
			{
				// A nested message opens a brace, prints its fields two spaces deeper, and closes
				// on a line at the current indent.
				out.append(" {");
				printMessage((GeneratedProtoMessage)value, out, indent + 2);
				out.append("\n");

				for(int j = 0; j < indent; ++j)
					out.append(' ');

				out.append("}");
			}
			else if(value instanceof Map.Entry)
			{
				out.append(" {");
				Map.Entry entry = (Map.Entry)value;
				int innerIndent = indent + 2;
				printField(out, innerIndent, "key", entry.getKey());
				printField(out, innerIndent, "value", entry.getValue());
				out.append("\n");

				for(i = 0; i < indent; ++i)
					out.append(' ');

				out.append("}");
			}
			else
			{
				// Numbers, booleans, enums and any other values print through toString.
				out.append(": ");
				out.append(value.toString());
			}
		}
	}
}
