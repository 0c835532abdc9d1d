/*
 * Base for integration tests that boot the whole application and drive it through MockMvc. Helpers
 * send a request with an optional bearer token and JSON body, log in and pull out the token, have
 * the admin create fresh users, and look up message texts to compare with error bodies. Spring
 * caches the context across test classes, so the schema lives for the whole run and data from
 * earlier tests remains. Unique emails keep the tests from clashing.
 */
package com.valnotra.computer;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.valnotra.computer.model.enums.Role;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs the whole application against the PostgreSQL database computer_test, whose tables are made anew
 * for each run, and calls it over HTTP with tokens from real logins.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:postgresql://localhost:5432/computer_test",
        "spring.jpa.hibernate.ddl-auto=create-drop"})
@AutoConfigureMockMvc
abstract class ApiTest {
    // Static so the count spans every test instance, since JUnit makes a new instance for each
    // test method.
    private static final AtomicInteger USERS = new AtomicInteger();

    @Autowired
    protected MockMvc mvc;

    @Autowired
    private MessageSource messageSource;

    @Value("${admin.email}")
    protected String adminEmail;

    @Value("${admin.password}")
    protected String adminPassword;

    // A null token sends no Authorization header and a null body sends no content type, as the
    // unauthenticated cases need.
    protected ResultActions call(MockHttpServletRequestBuilder request, String token, String body) throws Exception {
        if (token != null)
            request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token);
        if (body != null)
            request.contentType(MediaType.APPLICATION_JSON).content(body);
        return mvc.perform(request);
    }

    protected String login(String email, String password) throws Exception {
        // Values are spliced in without escaping, so they must not contain quotes or backslashes.
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        return read(call(post("/users/login"), null, body).andExpect(status().isOk()), "$.token");
    }

    protected String adminToken() throws Exception {
        return login(adminEmail, adminPassword);
    }

    protected String newEmail() {
        return "user" + USERS.incrementAndGet() + "@test.com";
    }

    /** Has the admin create an enabled user with the password "pw" through POST /users, and returns its token. */
    protected String tokenOfNewUser(String email, Role role) throws Exception {
        String body = "{\"email\":\"" + email + "\",\"password\":\"pw\",\"firstname\":\"First\",\"role\":\"" + role
                + "\",\"enable\":true}";
        // Logs the admin in afresh on each call and expects 200 with a token in the body.
        return read(call(post("/users"), adminToken(), body).andExpect(status().isOk()), "$.token");
    }

    protected String tokenOfNewUser(Role role) throws Exception {
        return tokenOfNewUser(newEmail(), role);
    }

    // The type is inferred from the caller, for example Integer for "$.id"; a mismatch fails as a
    // ClassCastException at the assignment.
    protected static <T> T read(ResultActions result, String path) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path);
    }

    protected String text(String key) {
        return messageSource.getMessage(key, null, Locale.getDefault());
    }
}
