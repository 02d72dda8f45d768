/*
 * Tests a Jackson-backed Mapper. It checks that JSON is read into a plain class and into a generic
 * list given by a TypeLiteral, and that a Book is written back to the same text. It also checks
 * that every failure surfaces as a MapperException wrapping the JsonProcessingException. A last
 * test starts a Weld container and checks that the @Jackson-qualified Mapper injected into Library
 * round-trips JSON.
 */
package no.selvito.mapper.jackson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import javax.enterprise.util.TypeLiteral;
import javax.inject.Inject;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import no.selvito.mapper.Mapper;
import no.selvito.mapper.MapperException;

class JacksonMapperTest {

    /**
     * Public fields let Jackson bind title and pages directly, without getters or setters.
     */
    public static class Book {
        public String title;
        public int pages;
    }

    static class Library {
        @Inject
        @Jackson
        Mapper mapper;
    }

    private final Mapper mapper = new JacksonMapper(new ObjectMapper());

    @Test
    void readsIntoClass() throws MapperException {
        Book book = mapper.read("{\"title\":\"Dune\",\"pages\":412}", Book.class);
        assertEquals("Dune", book.title);
        assertEquals(412, book.pages);
    }

    @Test
    void readsIntoTypeLiteral() throws MapperException {
        List<Book> books = mapper.read("[{\"title\":\"Dune\"}]", new TypeLiteral<List<Book>>() {});
        assertEquals("Dune", books.get(0).title);
    }

    @Test
    void writes() throws MapperException {
        Book book = new Book();
        book.title = "Dune";
        book.pages = 412;
        assertEquals("{\"title\":\"Dune\",\"pages\":412}", mapper.write(book));
    }

    @Test
    void reportsFailuresAsMapperException() {
        // The three failures are a text value where an int is expected, empty input for a list,
        // and a bare Object, which has no properties for Jackson to serialize.
        assertFailure(() -> mapper.read("{\"pages\":\"many\"}", Book.class));
        assertFailure(() -> mapper.read("", new TypeLiteral<List<Book>>() {}));
        assertFailure(() -> mapper.write(new Object()));
    }

    private static void assertFailure(Executable call) {
        MapperException e = assertThrows(MapperException.class, call);
        assertInstanceOf(JsonProcessingException.class, e.getCause());
        // The mapper must keep the cause's message unchanged.
        assertEquals(e.getCause().getMessage(), e.getMessage());
    }

    @Test
    void injectsJacksonMapper() throws MapperException {
        // Try-with-resources shuts the container down even when an assertion fails.
        try (WeldContainer weld = new Weld().addBeanClasses(ObjectMapper.class, Library.class).initialize()) {
            Mapper injected = weld.select(Library.class).get().mapper;
            // Reading "[1,2]" as int[] and writing it back must give the exact same text.
            assertEquals("[1,2]", injected.write(injected.read("[1,2]", int[].class)));
        }
    }
}
