package br.com.branovia.cadastro.util;

import br.com.branovia.utils.files.PathUtil;

/**
 * The enrolment paths (face, user image, document, dlib model) are the utils module's PathUtil;
 * every static getter is inherited from it.
 */
public class CadastroPathUtil extends PathUtil {
}
