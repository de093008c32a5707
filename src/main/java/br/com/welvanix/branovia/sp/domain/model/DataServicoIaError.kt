/*
 * Wraps one VistoriaMidia record as the payload of an error value.
 */
package br.com.welvanix.branovia.sp.domain.model

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia

data class DataServicoIaError(val vistoriaMidia: VistoriaMidia)
