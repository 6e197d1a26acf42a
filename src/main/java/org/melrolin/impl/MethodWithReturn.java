/*
 * Describes a method that has a return type, adding that type to what AbstractMethodInfo holds.
 * format builds the text in this order: modifiers, the optional return type with a space, the
 * declaring type, a dot, the name, then the parameter and exception lists, each piece shaped by
 * FormatOptions.
 */
package org.melrolin.impl;

class MethodWithReturn extends org.melrolin.impl.AbstractMethodInfo implements org.melrolin.api.MethodSignature
{
	Class returnType;

  MethodWithReturn(int modifiers, String name, Class declaringClass,
    Class[] paramTypes, String[] paramNames, Class[] exceptions,
  	Class returnType)
  {
    super(modifiers, name, declaringClass, paramTypes, paramNames,
      exceptions);
    this.returnType = returnType;
  }

  @Override
  protected String format(FormatOptions options)
  {
    StringBuffer buff = new StringBuffer();
    buff.append(options.formatModifiers(getModifiers()));
    // When includeReturnType is off, the next check leaves out the trailing space too.
    if (options.includeReturnType)
  	  buff.append(options.formatTypeName(getReturnType()));
  	if (options.includeReturnType)  {
    	buff.append(" ");
    }
    buff.append(options.formatDeclaringType(getDeclaringClass(),
      getClassName()));
    buff.append(".");
    buff.append(getMethodName());
    options.appendParameterTypes(buff, getParameterTypes());
    options.appendExceptionTypes(buff, getExceptionTypes());
    return buff.toString();
  }

	public Class getReturnType()
	{
		// A null return type is resolved lazily from signature part 6 (the seventh '-' part) when
		// there is a signature; a type given as "*" stays null.
		if (returnType == null && signature != null) {
			returnType = getClassAt(6);
		}
		return returnType;
	}

}
