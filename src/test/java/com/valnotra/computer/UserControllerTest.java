/*
 * End-to-end checks of the user endpoints: creation by the admin, login and token refusal, role
 * limits, duplicate and missing fields, listing, partial updates, disabling, soft deletion and the
 * static data lists. Each test makes its own users with fresh emails, since the database is shared
 * with other tests.
 */
package com.valnotra.computer;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.valnotra.computer.model.enums.Role;

import org.junit.jupiter.api.Test;

class UserControllerTest extends ApiTest {

    @Test
    void adminCreatesUserWhoLogsInAndSeesOwnRecord() throws Exception {
        // No status check here; the read fails if the body has no id.
        Integer adminId = read(call(get("/users/me"), adminToken(), null), "$.id");
        String email = newEmail();
        String token = tokenOfNewUser(email, Role.EXPERT);

        // A creatorId equal to the admin's id shows that the creator is recorded.
        call(get("/users/me"), login(email, "pw"), null).andExpect(status().isOk())
                .andExpect(jsonPath("$.email").value(email))
                .andExpect(jsonPath("$.creatorId").value(adminId));
        // The token returned on creation works just like one from login.
        call(get("/users/me"), token, null).andExpect(jsonPath("$.email").value(email));
    }

    @Test
    void loginAndTokenAreRefusedWhenWrong() throws Exception {
        // A wrong password gets 400 with the same user.not.found text that a deleted user gets.
        call(post("/users/login"), null, "{\"email\":\"" + adminEmail + "\",\"password\":\"wrong\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("user.not.found")));
        call(get("/users/me"), null, null).andExpect(status().isForbidden());
        // JwtFilter swallows the parse failure, so this is refused like a request with no token.
        call(get("/users/me"), "not.a.token", null).andExpect(status().isForbidden());
    }

    @Test
    void roleThatEndpointDoesNotNameIsForbidden() throws Exception {
        call(get("/users"), tokenOfNewUser(Role.EXPERT), null).andExpect(status().isForbidden());
        // The body is otherwise valid, so the 403 comes from the role check, not from validation.
        call(post("/custom/firstLevel"), tokenOfNewUser(Role.WAREHOUSE_KEEPER),
                "{\"customerName\":\"c\",\"mainDetails\":\"m\",\"custom\":\"c\",\"count\":1,\"price\":1}")
                .andExpect(status().isForbidden());
    }

    @Test
    void createRefusesTakenEmailAndMissingFields() throws Exception {
        String email = newEmail();
        tokenOfNewUser(email, Role.CUSTOMER);

        call(post("/users"), adminToken(), "{\"email\":\"" + email + "\",\"password\":\"pw\",\"role\":\"CUSTOMER\",\"enable\":true}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("user.is.exist")));
        // Only role is missing, so the joined message is exactly the one role.is.null text.
        call(post("/users"), adminToken(), "{\"email\":\"" + newEmail() + "\",\"password\":\"pw\",\"enable\":true}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("role.is.null")));
    }

    @Test
    void listShowsUsersNotDeleted() throws Exception {
        String email = newEmail();
        tokenOfNewUser(email, Role.ACCOUNTANTS);

        // A large page size, so that users left by earlier tests in the shared database cannot
        // push this one off the first page.
        call(get("/users?size=1000"), adminToken(), null).andExpect(status().isOk())
                .andExpect(jsonPath("$.content[*].email", hasItem(email)));
    }

    @Test
    void updateChangesOnlyGivenFieldsAndRefusesTakenEmail() throws Exception {
        String email = newEmail();
        String taken = newEmail();
        tokenOfNewUser(taken, Role.CUSTOMER);
        Integer id = read(call(get("/users/me"), tokenOfNewUser(email, Role.CUSTOMER), null), "$.id");

        call(put("/users/" + id), adminToken(), "{\"email\":\"" + taken + "\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("user.is.exist")));
        String newEmail = newEmail();
        // Only email and password are sent; the later firstname check shows the other fields are
        // kept.
        call(put("/users/" + id), adminToken(), "{\"email\":\"" + newEmail + "\",\"password\":\"new\"}")
                .andExpect(status().isOk());

        call(get("/users/me"), login(newEmail, "new"), null)
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.firstname").value("First"));
        // The old email no longer logs in.
        call(post("/users/login"), null, "{\"email\":\"" + email + "\",\"password\":\"pw\"}")
                .andExpect(status().isBadRequest());

        String token = login(newEmail, "new");
        // The token was taken before disabling; JwtFilter reloads the user on each request, the
        // status check throws, and the request ends up as 403.
        call(put("/users/" + id), adminToken(), "{\"enable\":false}").andExpect(status().isOk());
        call(get("/users/me"), token, null).andExpect(status().isForbidden());
    }

    @Test
    void deletedUserLeavesListAndCannotLogIn() throws Exception {
        String email = newEmail();
        Integer id = read(call(get("/users/me"), tokenOfNewUser(email, Role.EXPERT), null), "$.id");

        // Soft delete: the user leaves the list, and login then answers with user.not.found.
        call(delete("/users/" + id), adminToken(), null).andExpect(status().isOk());

        call(get("/users?size=1000"), adminToken(), null)
                .andExpect(jsonPath("$.content[*].email", not(hasItem(email))));
        call(post("/users/login"), null, "{\"email\":\"" + email + "\",\"password\":\"pw\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("user.not.found")));
    }

    @Test
    void staticDataListsEachValueOnce() throws Exception {
        String token = tokenOfNewUser(Role.CUSTOMER);
        // containsInAnyOrder needs exactly these values, each once, in any order.
        call(get("/staticData/userRole"), token, null)
                .andExpect(jsonPath("$", containsInAnyOrder("ADMIN", "ACCOUNTANTS", "WAREHOUSE_KEEPER", "EXPERT", "CUSTOMER")));
        // contains needs exactly these two values in this order.
        call(get("/staticData/deliverType"), token, null).andExpect(jsonPath("$", contains("PEIK", "BARBARI")));
        call(get("/staticData/status"), token, null)
                .andExpect(jsonPath("$", containsInAnyOrder("ACCOUNTING", "CUSTOM_ROOM", "STORE", "END")));
    }
}
