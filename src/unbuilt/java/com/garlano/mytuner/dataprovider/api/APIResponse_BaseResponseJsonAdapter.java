package com.garlano.mytuner.dataprovider.api;

import Pf.f_2;
import Pf.i_2;
import Pf.m_2;
import Pf.p_2;

import Vh.X_2;

import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.internal.Util;

import java.io.EOFException;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes APIResponse.BaseResponse. Both keys are optional, but a key that is present
 * must not be null.
 */
public final class APIResponse_BaseResponseJsonAdapter extends f_2 {
    public final i_2.a_2 options;

    public final f_2 errorCodeAdapter;

    public final f_2 errorMessageAdapter;

    public APIResponse_BaseResponseJsonAdapter(@NotNull p_2 moshi) {
        super();
        this.options = i_2.a_2.a("error_code", "error_message");
        this.errorCodeAdapter = moshi.f(java.lang.Integer.TYPE, X_2.e(), "errorCode");
        this.errorMessageAdapter = moshi.f(java.lang.String.class, X_2.e(), "errorMessage");
    }

    @Override
    public void j(m_2 writer, Object value) {
        this.writeBaseResponse(writer, (APIResponse.BaseResponse) value);
    }

    @Override
    public APIResponse.BaseResponse b(i_2 reader) throws JsonEncodingException, EOFException {
        reader.k();
        Integer errorCode = null;
        String errorMessage = null;

        while (reader.p()) {
            // Case 0 is error_code and case 1 is error_message, following the order in options.
            switch (reader.E(this.options)) {
                case  0:
                    Integer paramErrorCode = (Integer) this.errorCodeAdapter.b(reader);
                    if (paramErrorCode == null) {
                        throw Util.unexpectedNull("errorCode", "error_code", reader);
                    }

                    errorCode = paramErrorCode;
                    break;
                case  1:
                    String paramErrorMessage = (String) this.errorMessageAdapter.b(reader);
                    if (paramErrorMessage == null) {
                        throw Util.unexpectedNull("errorMessage", "error_message", reader);
                    }
                    errorMessage = paramErrorMessage;
                    break;
                case  -1:
                    reader.J();
                    reader.Q0();
                    break;
            }
        }

        reader.n();
        APIResponse.BaseResponse response = new APIResponse.BaseResponse();

        // Without error_code the response keeps the constructor's default code, so an absent code
        // looks the same as that default.
        response.setErrorCode(errorCode != null ? errorCode.intValue() : response.getErrorCode());
        response.setErrorMessage(errorMessage != null ? errorMessage : response.getErrorMessage());

        return response;
    }

    public void writeBaseResponse(m_2 writer, APIResponse.BaseResponse value) {
        // A null response is refused instead of being written as a JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.k();
            writer.t("error_code");
            this.errorCodeAdapter.j(writer, value.getErrorCode());
            writer.t("error_message");
            this.errorMessageAdapter.j(writer, value.getErrorMessage());
            writer.o();
        }
    }

    @Override
    public String toString() {
        // The buffer holds 21 + 24 + 1 = 46 characters exactly.
        return (new StringBuilder(46)).append("GeneratedJsonAdapter(").append("APIResponse.BaseResponse").append(')').toString();
    }
}
