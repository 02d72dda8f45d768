/*
 * Declares how text from a Reader or String is read into an object of a requested type, and how an
 * object is written back out as text.
 */
package no.selvito.mapper;

import java.io.Reader;
import java.io.Writer;

import javax.enterprise.util.TypeLiteral;

/**
 * The TypeLiteral overloads cover generic targets such as List<Foo>, which a Class object cannot
 * express.
 */
public interface Mapper {
  <Type> Type read(Reader reader, Class<Type> type) throws MapperException;

  <Type> Type read(Reader reader, TypeLiteral<Type> type) throws MapperException;

  void write(Writer writer, Object source) throws MapperException;

  <Type> Type read(String source, Class<Type> type) throws MapperException;

  <Type> Type read(String source, TypeLiteral<Type> type) throws MapperException;

  String write(Object source) throws MapperException;
}
