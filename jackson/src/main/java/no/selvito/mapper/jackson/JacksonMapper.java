/*
 * Implements Mapper by handing all reading and writing to an injected Jackson ObjectMapper and
 * rethrowing each IOException as a MapperException with the same message. The String-based methods
 * wrap the text in a StringReader or StringWriter and delegate to the Reader/Writer overloads.
 * TypeLiteral reads go through a private adapter that gives Jackson the literal's full generic
 * type.
 */
package no.selvito.mapper.jackson;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.enterprise.util.TypeLiteral;
import javax.inject.Inject;

import no.selvito.mapper.Mapper;
import no.selvito.mapper.MapperException;

@Jackson
public class JacksonMapper implements Mapper {

    private ObjectMapper objectMapper;

    @Inject
    public JacksonMapper(ObjectMapper objectMapper){
        this.objectMapper = objectMapper;
    }

    @Override
    public <Type> Type read(Reader reader, Class<Type> type) throws MapperException {
        try {
            return objectMapper.readValue(reader, type);
        } catch (IOException e) {
            throw new MapperException(e.getMessage(), e);
        }
    }

    @Override
    public <Type> Type read(Reader reader, TypeLiteral<Type> type) throws MapperException {
        try {
            // The adapter passes the literal's full reflective type, so generic arguments such as
            // the element type of a List are kept rather than erased.
            return objectMapper.readValue(reader, new TypeLiteralTypeReference<Type>(type));
        } catch (IOException e) {
            throw new MapperException(e.getMessage(), e);
        }
    }

    @Override
    public void write(Writer writer, Object object) throws MapperException {
        try {
            objectMapper.writeValue(writer, object);
        } catch (IOException e) {
            throw new MapperException(e.getMessage(), e);
        }
    }

    @Override
    public <Type> Type read(String data, Class<Type> type) throws MapperException {
        // StringReader.close declares no IOException, so no catch is needed here; a
        // MapperException from the delegate propagates unchanged.
        try(StringReader reader = new StringReader(data)) {
            return read(reader, type);
        }
    }

    @Override
    public <Type> Type read(String data, TypeLiteral<Type> typeLiteral) throws MapperException {
        try(StringReader reader = new StringReader(data)) {
            return read(reader, typeLiteral);
        }
    }

    @Override
    public String write(Object object) throws MapperException {
        // StringWriter.close declares IOException, which is why this method needs its catch; the
        // text is taken before the writer closes.
        try(StringWriter writer = new StringWriter()) {
            write(writer, object);
            return writer.toString();
        } catch (IOException e) {
            throw new MapperException(e.getMessage(), e);
        }
    }

    private static class TypeLiteralTypeReference<T> extends TypeReference<T> {

        private TypeLiteral<T> typeLiteral;

        public TypeLiteralTypeReference(TypeLiteral<T> typeLiteral) {
            this.typeLiteral = typeLiteral;
        }

        /**
         * TypeReference would otherwise report the type captured from this subclass's declaration,
         * which is only the variable T, so the literal's type is returned instead.
         */
        @Override
        public java.lang.reflect.Type getType() {
            return typeLiteral.getType();
        }

    }
}
